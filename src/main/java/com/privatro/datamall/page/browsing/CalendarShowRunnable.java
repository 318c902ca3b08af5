package com.privatro.datamall.page.browsing;

import android.view.View;

/**
 * Runs after the calendar lands on or past its last page. It pins the pager to page 1000 +
 * monthSpan and fixes the arrows.
 */
final class CalendarShowRunnable implements Runnable {
    private CalendarCaldroidListener calendarListener;

    CalendarShowRunnable(CalendarCaldroidListener calendarCaldroidListener) {
        this.calendarListener = calendarCaldroidListener;
    }

    @Override
    public final void run() {
        // With a one-month span, page 1000 is the only other page, so the left arrow is shown.
        if (this.calendarListener.activity.monthSpan == 1) {
            this.calendarListener.activity.calendarFragment.getLeftArrowButton().setVisibility(View.VISIBLE);
        }
        this.calendarListener.activity.calendarFragment.getRightArrowButton().setVisibility(View.INVISIBLE);
        // Example: monthSpan 3 moves the pager to page 1003 with animation, and
        // notifyDataSetChanged rebuilds the pages.
        this.calendarListener.activity.calendarFragment.getDateViewPager().setCurrentItem(this.calendarListener.activity.monthSpan + 1000, true);
        this.calendarListener.activity.calendarFragment.getDateViewPager().getAdapter().notifyDataSetChanged();
    }
}
