/*
 * Closes the reminder dialog and opens PlanInvoiceActivity with the date text, the displayed text
 * and the plan that CalenderActivity holds.
 */
package com.privatro.datamall.page.browsing;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class CalendarReminderConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    private CalendarReminderClickListener clickListener;

    CalendarReminderConfirmListener(CalendarReminderClickListener calendarReminderClickListener) {
        this.clickListener = calendarReminderClickListener;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        // The dialog is dismissed before the new screen starts.
        dialog.dismiss();
        Intent intent = new Intent(this.clickListener.activity, PlanInvoiceActivity.class);
        // formattedDate is written by CalendarCaldroidListener.onSelectDate, so it carries the
        // most recent pick.
        intent.putExtra("date", this.clickListener.activity.formattedDate);
        intent.putExtra("dateExtra", this.clickListener.activity.displayedText);
        intent.putExtra("planObject", this.clickListener.activity.planObject);
        this.clickListener.activity.startActivity(intent);
    }
}
