/*
 * Handles a dialog button on the invoice screen: it dismisses the dialog and then finishes
 * PlanInvoiceActivity.
 */
package com.privatro.datamall.page.browsing;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class FinishActivityListener implements OnSweetClickListener {

    private PlanInvoiceActivity activity = null;

    FinishActivityListener(
            PlanInvoiceActivity activty) {
        this.activity = activty;
    }

    @Override
    public final void onClick(SweetAlertDialog sDialog) {
        // The dialog is dismissed before finish so that it does not stay attached to an activity
        // that is closing.
        sDialog.dismiss();
        activity.finish();
    }
}
