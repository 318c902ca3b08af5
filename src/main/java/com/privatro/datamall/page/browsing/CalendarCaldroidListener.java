/*
 * Handles Caldroid callbacks for CalenderActivity. It keeps the month arrows in step with the
 * pager position and restyles cells when a date is picked. Pager pages run from 1000 to 1000 +
 * monthSpan, so at either end one arrow is hidden and a runnable posted to a Handler moves the
 * pager onto the boundary page. Picking a date writes the activity's formattedDate and maxDate,
 * which CalendarReminderConfirmListener reads later.
 */
package com.privatro.datamall.page.browsing;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.AppLog;
import com.roomorama.caldroid.CaldroidListener;

import java.util.Date;

final class CalendarCaldroidListener extends CaldroidListener {
    /**
     * Shared with CalendarShowRunnable and CalendarHideRunnable, which reach calendarFragment and
     * monthSpan through this field.
     */
    final CalenderActivity activity;

    CalendarCaldroidListener(CalenderActivity calenderActivity) {
        this.activity = calenderActivity;
    }

    /**
     * Sets the visibility of the left and right arrows from the current page b. INVISIBLE is 4 and VISIBLE is 0.
     */
    @Override
    public final void onCaldroidViewCreated() {
        int b;
        if (this.activity.calendarFragment.getDateViewPager() != null) {
            b = this.activity.calendarFragment.getDateViewPager().getCurrentItem();
        } else {
            // With no pager, the current page cannot be read. b is set to 0, which lands in the
            // left-edge branch below, and that branch returns before posting anything.
            this.activity.calendarFragment.getLeftArrowButton().setVisibility(View.INVISIBLE);
            if (this.activity.monthSpan == 0) {
                this.activity.calendarFragment.getRightArrowButton().setVisibility(View.INVISIBLE);
            }
            b = 0;
        }
        // Pager positions start at 1000; at either end of the allowed range one arrow is hidden
        if (b >= this.activity.monthSpan + 1000) {
            this.activity.calendarFragment.getRightArrowButton().setVisibility(View.INVISIBLE);
            if (this.activity.calendarFragment.getDateViewPager() == null) {
                return;
            }
            // Example: monthSpan 2 on page 1002 hides the right arrow and queues
            // CalendarShowRunnable on this thread's looper. It runs after this callback returns
            // and sets the page to 1002.
            new Handler().post(new CalendarShowRunnable(this));
        } else if (b <= 1000 || b <= 0) {
            this.activity.calendarFragment.getLeftArrowButton().setVisibility(View.INVISIBLE);
            if (this.activity.calendarFragment.getDateViewPager() == null) {
                return;
            }
            // A page at or below 1000 hides the left arrow, then CalendarHideRunnable sets the
            // page to 1000.
            new Handler().post(new CalendarHideRunnable(this));
        } else {
            this.activity.calendarFragment.getLeftArrowButton().setVisibility(View.VISIBLE);
            this.activity.calendarFragment.getRightArrowButton().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onSelectDate(Date date, View view) {
        AppLog.getInstance();
        AppLog.logWarning(CalenderActivity.TAG, "onSelectDate");
        // Passing date as both start and end makes a one-day selection.
        this.activity.calendarFragment.setSelectedDates(date, date);
        this.activity.formattedDate = String.format(this.activity.getString(R.string.title_effective_time), new Object[]{this.activity.planObject.planName, this.activity.displayFormat.format(date)});
        this.activity.calendarFragment.setBackgroundDrawableForDate(ContextCompat.getDrawable(this.activity, R.drawable.background_round_corner_blue_cell), date);
        this.activity.calendarFragment.setTextColorForDate(R.color.white, date);
        // maxDate still holds the previous pick here. It is restyled unless it is null or compares
        // equal to the newly chosen date.
        if (!(this.activity.maxDate == null || this.activity.maxDate.compareTo(date) == 0)) {
            // A previous pick that falls on today gets the bordered cell; any other day gets the
            // plain white cell.
            if (DateUtils.isToday(this.activity.maxDate.getTime())) {
                AppLog.getInstance();
                AppLog.logWarning(CalenderActivity.TAG, "mPreDate is current date");
                this.activity.calendarFragment.setTextColorForDate(R.color.text_main, this.activity.maxDate);
                this.activity.calendarFragment.setBackgroundDrawableForDate(ContextCompat.getDrawable(this.activity, R.drawable.background_round_border_secondarytext_cell), this.activity.maxDate);
            } else {
                AppLog.getInstance();
                AppLog.logWarning(CalenderActivity.TAG, "mPreDate is not current date");
                this.activity.calendarFragment.setTextColorForDate(R.color.text_main, this.activity.maxDate);
                this.activity.calendarFragment.setBackgroundDrawableForDate(ContextCompat.getDrawable(this.activity, R.drawable.background_round_corner_white_cell), this.activity.maxDate);
            }
        }
        // maxDate is overwritten only after the old cell is restyled. refreshView then applies all
        // the per-date styles set above.
        this.activity.maxDate = date;
        this.activity.updateDisplayedDate(date);
        this.activity.calendarFragment.refreshView();
    }

    /**
     * A month change needs no work here.
     */
    @Override
    public final void onChangeMonth(int month, int year) {
    }
}
