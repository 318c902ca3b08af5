/*
 * Shows a pay confirmation dialog with the given message when PlanInvoiceActivity.isClickAllowed
 * permits. The choice between paying from the balance and topping up first is made only after
 * confirmation, in TopupConfirmListener.
 */
package com.privatro.datamall.page.browsing;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class TopupClickListener implements View.OnClickListener {
    final PlanInvoiceActivity activity;
    private String message;

    TopupClickListener(PlanInvoiceActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        if (!PlanInvoiceActivity.isClickAllowed(activity))
            return;

        SweetAlertDialog dialog = new SweetAlertDialog(activity, 0)
                .setTitleText(activity.getResources().getString(R.string.title_pay))
                .setContentText(message)
                .setConfirmText(activity.getResources().getString(R.string.title_confirm))/*确认*/
                .setCancelText(activity.getResources().getString(R.string.title_cancel))/*取消*/
                .showCancelButton(true)
                .setConfirmClickListener(new TopupConfirmListener(this));
        // setCancelable(false) blocks back press and outside taps, so the user must choose confirm
        // or cancel.
        dialog.setCancelable(false);
        dialog.show();
    }
}
