package com.privatro.datamall.page.browsing;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Same behaviour as FinishActivityListener: close the dialog, then finish the activity.
 */
final class FinishActivityAltListener implements k {

    private PlanInvoiceActivity activity = null;

    FinishActivityAltListener(
            PlanInvoiceActivity activty) {
        this.activity = activty;
    }

    @Override
    public final void a(SweetAlertDialog sDialog) {
        // Dismiss before finish so no dialog stays attached to a finishing activity.
        sDialog.dismiss();
        activity.finish();
    }
}
