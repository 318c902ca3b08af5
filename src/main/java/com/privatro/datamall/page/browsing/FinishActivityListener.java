package com.privatro.datamall.page.browsing;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Dialog listener that closes the dialog and then ends the whole activity.
 */
final class FinishActivityListener implements k {

    private PlanInvoiceActivity activity = null;

    FinishActivityListener(
            PlanInvoiceActivity activty) {
        this.activity = activty;
    }

    @Override
    public final void a(SweetAlertDialog sDialog) {
        // Dismiss first so the dialog is not still showing while its activity finishes.
        sDialog.dismiss();
        activity.finish();
    }
}
