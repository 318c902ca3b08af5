package com.privatro.datamall.page.transaction;

import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.AppLog;
import com.roomorama.caldroid.h;

import java.util.Date;

/**
 * Calendar callbacks for TransactionChangeCalenderActivity. Positions are kept between 1000 and
 * purchasePeriod + 1000. For example, purchasePeriod 2 allows 1000 to 1002.
 */
final class CalendarListener extends h {
    final TransactionChangeCalenderActivity activity;

    CalendarListener(TransactionChangeCalenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        int pos = 0;

        // With no a(), pos stays 0 and falls into the lower-bound branch below, which returns
        // before posting anything.
        if (activity.calendarFragment.a() != null) {
            pos = activity.calendarFragment.a().b();
        } else {
            activity.calendarFragment.b().setVisibility(View.INVISIBLE);
            if (activity.purchasePeriod == 0) {
                activity.calendarFragment.c().setVisibility(View.INVISIBLE);
            }
        }

        // Hide the arrows at the first and the last allowed month.
        if (pos >= (activity.purchasePeriod + 1000)) {
            activity.calendarFragment.c().setVisibility(View.INVISIBLE);
            if (activity.calendarFragment.a() == null) return;
            // The snap back is posted rather than run inline so it happens after this callback
            // returns. Both runnables dereference a(), hence the null checks first.
            new Handler().post(new ShowNavRunnable(this));
        } else if (pos <= 1000 || pos <= 0) {
            activity.calendarFragment.b().setVisibility(View.INVISIBLE);

            if (activity.calendarFragment.a() == null) return;
            new Handler().post(new HideNavRunnable(this));
        } else {
            activity.calendarFragment.b().setVisibility(View.VISIBLE);
            activity.calendarFragment.c().setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void a(Date date) {
        AppLog.getInstance().logWarning(TransactionChangeCalenderActivity.TAG, "onSelectDate ");

        // The new date is styled before the old one is restyled. A re-tap of the same date skips
        // the restyle below, so its new style survives.
        activity.calendarFragment.a(date, date);
        activity.effectiveTimeText = String.format(activity.getString(R.string.title_effective_time), activity.plan.countryName, activity.dateFormat.format(date));

        activity.calendarFragment.a(R.drawable.background_round_corner_blue_cell, date);
        activity.calendarFragment.b(R.color.white, date);
        if (activity.lastSelectedDate != null && activity.lastSelectedDate.compareTo(date) != 0) {
            // When deselected, today gets a bordered cell and other days a plain white one.
            if (DateUtils.isToday(activity.lastSelectedDate.getTime())) {
                AppLog.getInstance().logWarning(TransactionChangeCalenderActivity.TAG, "is current date");
                activity.calendarFragment.b(R.color.text_main, activity.lastSelectedDate);
                activity.calendarFragment.a(R.drawable.background_round_border_secondarytext_cell, activity.lastSelectedDate);
            } else {
                AppLog.getInstance().logWarning(TransactionChangeCalenderActivity.TAG, "is not current date");
                activity.calendarFragment.b(R.color.text_main, activity.lastSelectedDate);
                activity.calendarFragment.a(R.drawable.background_round_corner_white_cell, activity.lastSelectedDate);
            }
        }
        // lastSelectedDate must be updated before handleDateSelected and before the next tap.
        activity.lastSelectedDate = date;
        activity.handleDateSelected(date);

        activity.calendarFragment.g();
    }

    @Override
    public final void b() {
    }
}
