/*
 * Handles the confirm tap on the calendar screen. If the picked day differs from originalDate, it
 * shows a reminder whose OK button runs ConfirmChangeDateListener; otherwise it shows a same-day
 * notice with no follow-up action.
 */
package com.privatro.datamall.page.transaction;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class ChangeDateClickListener implements View.OnClickListener {
    final TransactionChangeCalenderActivity activity;

    ChangeDateClickListener(TransactionChangeCalenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final SweetAlertDialog dialog;
        // lastSelectedDate must already be set by a calendar pick, because equals is called on it.
        if (!activity.lastSelectedDate.equals(activity.originalDate)) {
            dialog = new SweetAlertDialog(activity, 3)
                    .setTitleText(activity.getString(R.string.title_important))
                    .setContentText(activity.getString(R.string.label_prepaid_changedate_reminder))
                    .setConfirmText(activity.getString(R.string.general_ok))
                    .setConfirmClickListener(new ConfirmChangeDateListener(this));
        } else {
            dialog = new SweetAlertDialog(activity, 3);
            dialog.setTitleText(activity.getString(R.string.title_same_day));
        }
        dialog.show();

    }


}
