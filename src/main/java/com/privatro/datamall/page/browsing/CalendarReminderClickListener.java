/*
 * Opens a confirmation dialog when the reminder view is clicked. Confirming it hands off to
 * CalendarReminderConfirmListener, which opens the invoice screen.
 */
package com.privatro.datamall.page.browsing;

import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class CalendarReminderClickListener implements View.OnClickListener {
    final CalenderActivity activity;

    CalendarReminderClickListener(CalenderActivity calenderActivity) {
        this.activity = calenderActivity;
    }

    @Override
    public final void onClick(View view) {
        // The dialog shows title_important, label_prepaid_reminder and a general_ok button. The
        // confirm listener receives this object so it can reach the activity.
        new SweetAlertDialog(this.activity, 3).setTitleText(this.activity.getString(R.string.title_important)).setContentText(this.activity.getString(R.string.label_prepaid_reminder)).setConfirmText(this.activity.getString(R.string.general_ok)).setConfirmClickListener(new CalendarReminderConfirmListener(this)).show();
    }
}
