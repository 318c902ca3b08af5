/*
 * Shows a pay confirmation dialog for one stored card, using the message given at construction.
 * Its confirm button is a PurchaseConfirmListener, which reads the activity and the StoredCard
 * from this listener's package-visible fields.
 */
package com.privatro.datamall.page.browsing;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.data.StoredCard;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class PurchaseClickListener implements View.OnClickListener {
    final PlanInvoiceActivity activity;
    final StoredCard plan;
    private String message;

    PurchaseClickListener(PlanInvoiceActivity activity, String message, StoredCard plan) {
        this.activity = activity;
        this.message = message;
        this.plan = plan;
    }

    @Override
    public final void onClick(View view) {
        // When the activity refuses the click, no dialog is built.
        if (!PlanInvoiceActivity.isClickAllowed(activity))
            return;

        SweetAlertDialog dialog = new SweetAlertDialog(activity, 0)
                .setTitleText(activity.getResources().getString(R.string.title_pay))
                .setContentText(message)
                .setConfirmText(activity.getResources().getString(R.string.title_confirm))/*确认*/
                .setCancelText(activity.getResources().getString(R.string.title_cancel))/*取消*/
                .showCancelButton(true)
                .setConfirmClickListener(new PurchaseConfirmListener(this));
        // Back press and outside taps cannot close the dialog, leaving confirm and cancel as the
        // only ways out.
        dialog.setCancelable(false);
        dialog.show();
    }
}
