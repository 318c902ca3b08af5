package com.privatro.datamall.page.browsing;

final class CalendarHideRunnable implements Runnable {
    private CalendarCaldroidListener calendarListener;

    CalendarHideRunnable(CalendarCaldroidListener calendarCaldroidListener) {
        this.calendarListener = calendarCaldroidListener;
    }

    /**
     * Jumps the pager back to the first page, position 1000.
     */
    @Override
    public final void run() {
        // With exactly two pages, c() is shown again.
        if (this.calendarListener.activity.monthSpan == 1) {
            this.calendarListener.activity.calendarFragment.c().setVisibility(0);
        }
        this.calendarListener.activity.calendarFragment.b().setVisibility(4);
        this.calendarListener.activity.calendarFragment.a().a(1000, true);
        this.calendarListener.activity.calendarFragment.a().a().c();
    }
}
