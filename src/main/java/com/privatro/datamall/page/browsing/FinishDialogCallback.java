/*
 * Handles the confirm button of InvoiceOrderCallback's general error dialog by finishing the
 * invoice activity that owns that callback.
 */
package com.privatro.datamall.page.browsing;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class FinishDialogCallback implements OnSweetClickListener {

    private InvoiceOrderCallback owner;


    FinishDialogCallback(InvoiceOrderCallback invoiceOrderCallback) {
        owner = invoiceOrderCallback;
    }


    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        owner.activity.finish();
    }

}
