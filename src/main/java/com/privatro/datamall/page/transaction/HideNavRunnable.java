package com.privatro.datamall.page.transaction;

import android.view.View;

/**
 * Pins the calendar at position 1000, the lowest allowed. With monthSpan 1, position 1001
 * remains, so the right arrow is shown again.
 */
final class HideNavRunnable implements Runnable {
    private CalendarListener outer;

    HideNavRunnable(CalendarListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        if (outer.activity.monthSpan == 1) {
            outer.activity.calendarFragment.getRightArrowButton().setVisibility(View.VISIBLE);//show next
        }
        outer.activity.calendarFragment.getLeftArrowButton().setVisibility(View.INVISIBLE);//hide prev
        outer.activity.calendarFragment.getDateViewPager().setCurrentItem(1000, true);
        outer.activity.calendarFragment.getDateViewPager().getAdapter().notifyDataSetChanged();
    }

}
