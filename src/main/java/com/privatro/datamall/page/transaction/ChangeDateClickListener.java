package com.privatro.datamall.page.transaction;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;

/**
 * Only a day different from originalDay gets ConfirmChangeDateListener attached. Picking the
 * original day shows just the same-day title and never reaches TransactionChangeInvoiceActivity
 * from here.
 */
final class ChangeDateClickListener implements View.OnClickListener {
    final TransactionChangeCalenderActivity activity;

    ChangeDateClickListener(TransactionChangeCalenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final g dialog;
        if (!activity.selectedDay.equals(activity.originalDay)) {
            dialog = new g(activity, 3)
                    .a(activity.getString(R.string.title_important))
                    .b(activity.getString(R.string.label_prepaid_changedate_reminder))
                    .d(activity.getString(R.string.general_ok))
                    .b(new ConfirmChangeDateListener(this));
        } else {
            dialog = new g(activity, 3);
            dialog.a(activity.getString(R.string.title_same_day));
        }
        dialog.show();

    }


}
