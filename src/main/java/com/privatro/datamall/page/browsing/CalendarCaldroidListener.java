package com.privatro.datamall.page.browsing;

import android.os.Handler;
import android.text.format.DateUtils;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.AppLog;
import com.roomorama.caldroid.CaldroidListener;

import java.util.Date;

final class CalendarCaldroidListener extends CaldroidListener {
    final CalenderActivity activity;

    CalendarCaldroidListener(CalenderActivity calenderActivity) {
        this.activity = calenderActivity;
    }

    /**
     * Sets the visibility of b() and c() from the current page b. INVISIBLE is 4 and VISIBLE is 0.
     */
    @Override
    public final void a() {
        int b;
        if (this.activity.calendarFragment.a() != null) {
            // When a() is null, b falls back to 0. The lower-end branch below then hides b() and
            // returns before posting anything, as long as monthSpan is 0 or more.
            b = this.activity.calendarFragment.a().b();
        } else {
            this.activity.calendarFragment.b().setVisibility(4);
            // With a span of zero there is only one page, so c() is hidden as well.
            if (this.activity.monthSpan == 0) {
                this.activity.calendarFragment.c().setVisibility(4);
            }
            b = 0;
        }
        // Pager positions start at 1000; at either end of the allowed range one arrow is hidden
        if (b >= this.activity.monthSpan + 1000) {
            this.activity.calendarFragment.c().setVisibility(4);
            if (this.activity.calendarFragment.a() == null) {
                return;
            }
            // Posted so that it runs after this callback returns.
            new Handler().post(new CalendarShowRunnable(this));
        } else if (b <= 1000 || b <= 0) {
            this.activity.calendarFragment.b().setVisibility(4);
            if (this.activity.calendarFragment.a() == null) {
                return;
            }
            new Handler().post(new CalendarHideRunnable(this));
        } else {
            this.activity.calendarFragment.b().setVisibility(0);
            this.activity.calendarFragment.c().setVisibility(0);
        }
    }

    /**
     * Highlights the new date, restores the look of the previously picked date, then records the
     * new date as maxDate.
     */
    @Override
    public final void a(Date date) {
        AppLog.getInstance();
        AppLog.logWarning(CalenderActivity.TAG, "onSelectDate");
        this.activity.calendarFragment.a(date, date);
        // Example: the planName and the date formatted by displayFormat are filled into
        // title_effective_time.
        this.activity.formattedDate = String.format(this.activity.getString(R.string.title_effective_time), new Object[]{this.activity.planObject.planName, this.activity.displayFormat.format(date)});
        this.activity.calendarFragment.a(R.drawable.background_round_corner_blue_cell, date);
        this.activity.calendarFragment.b(R.color.white, date);
        // The old cell is restored only when there is a previous date that differs from the new
        // one. Otherwise the fresh highlight would be overwritten.
        if (!(this.activity.maxDate == null || this.activity.maxDate.compareTo(date) == 0)) {
            // A previous date that is today gets a bordered cell instead of the plain white one.
            if (DateUtils.isToday(this.activity.maxDate.getTime())) {
                AppLog.getInstance();
                AppLog.logWarning(CalenderActivity.TAG, "mPreDate is current date");
                this.activity.calendarFragment.b(R.color.text_main, this.activity.maxDate);
                this.activity.calendarFragment.a(R.drawable.background_round_border_secondarytext_cell, this.activity.maxDate);
            } else {
                AppLog.getInstance();
                AppLog.logWarning(CalenderActivity.TAG, "mPreDate is not current date");
                this.activity.calendarFragment.b(R.color.text_main, this.activity.maxDate);
                this.activity.calendarFragment.a(R.drawable.background_round_corner_white_cell, this.activity.maxDate);
            }
        }
        // This must come after the restore above, which still needs the old maxDate.
        this.activity.maxDate = date;
        this.activity.setFooterContent(date);
        this.activity.calendarFragment.g();
    }

    @Override
    public final void b() {
    }
}
