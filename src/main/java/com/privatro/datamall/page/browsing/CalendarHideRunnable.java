/*
 * Runs after the calendar lands on or before its first page. It pins the pager to page 1000 and
 * fixes the arrows.
 */
package com.privatro.datamall.page.browsing;

import android.view.View;

final class CalendarHideRunnable implements Runnable {
    private CalendarCaldroidListener calendarListener;

    CalendarHideRunnable(CalendarCaldroidListener calendarCaldroidListener) {
        this.calendarListener = calendarCaldroidListener;
    }

    @Override
    public final void run() {
        // With a one-month span, page 1001 is the only other page, so the right arrow is shown.
        if (this.calendarListener.activity.monthSpan == 1) {
            this.calendarListener.activity.calendarFragment.getRightArrowButton().setVisibility(View.VISIBLE);
        }
        this.calendarListener.activity.calendarFragment.getLeftArrowButton().setVisibility(View.INVISIBLE);
        // The pager moves to page 1000 with animation. notifyDataSetChanged then rebuilds the
        // pages.
        this.calendarListener.activity.calendarFragment.getDateViewPager().setCurrentItem(1000, true);
        this.calendarListener.activity.calendarFragment.getDateViewPager().getAdapter().notifyDataSetChanged();
    }
}
