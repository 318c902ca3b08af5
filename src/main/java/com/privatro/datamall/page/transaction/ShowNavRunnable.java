package com.privatro.datamall.page.transaction;

import android.view.View;

/**
 * Pins the calendar at its last allowed position, monthSpan + 1000. With monthSpan 1,
 * one step back remains, so the left arrow is shown again.
 */
final class ShowNavRunnable implements Runnable {
    private CalendarListener outer;

    ShowNavRunnable(CalendarListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        if (outer.activity.monthSpan == 1) {
            outer.activity.calendarFragment.getLeftArrowButton().setVisibility(View.VISIBLE);
        }
        outer.activity.calendarFragment.getRightArrowButton().setVisibility(View.INVISIBLE);//hide next
        outer.activity.calendarFragment.getDateViewPager().setCurrentItem(outer.activity.monthSpan + 1000, true);
        outer.activity.calendarFragment.getDateViewPager().getAdapter().notifyDataSetChanged();

    }
}
