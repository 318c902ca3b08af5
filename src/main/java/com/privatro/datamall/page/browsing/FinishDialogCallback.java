package com.privatro.datamall.page.browsing;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Only finishes the invoice activity; the dialog passed in is left untouched here.
 */
final class FinishDialogCallback implements k {

    private InvoiceOrderCallback owner;


    FinishDialogCallback(InvoiceOrderCallback invoiceOrderCallback) {
        owner = invoiceOrderCallback;
    }


    @Override
    public final void a(g sweetAlertDialog) {
        owner.activity.finish();
    }

}
