/*
 * Button listener for the generic change-date error dialog; confirming finishes the invoice
 * activity reached through the parent callback.
 */
package com.privatro.datamall.page.transaction;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class FinishActivityCallback implements OnSweetClickListener {
    private InvoiceUpdateCallback parent;

    FinishActivityCallback(InvoiceUpdateCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        parent.activity.finish();
    }
}
