/*
 * Reacts to calendar widget events on the date-change screen, keeping all its state in fields of
 * the shared TransactionChangeCalenderActivity. When the view is built, it reads the pager
 * position and sets the month arrows. At a boundary it posts HideNavRunnable or ShowNavRunnable on
 * a Handler. When a date is picked, it restyles the new and the previous cell, records the choice
 * and its display text, and asks the activity to show it. ChangeDateClickListener and
 * ConfirmChangeDateListener read those recorded fields later.
 */
package com.privatro.datamall.page.transaction;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.AppLog;
import com.roomorama.caldroid.CaldroidListener;

import java.util.Date;

/**
 * Calendar callbacks for TransactionChangeCalenderActivity. Positions are kept between 1000 and
 * monthSpan + 1000. For example, monthSpan 2 allows 1000 to 1002.
 */
final class CalendarListener extends CaldroidListener {
    /**
     * Activity whose calendarFragment, monthSpan and selection fields every callback reads and
     * writes; the posted runnables reach it through this field too.
     */
    final TransactionChangeCalenderActivity activity;

    CalendarListener(TransactionChangeCalenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCaldroidViewCreated() {
        int pos = 0;

        // With no date pager, pos stays 0 and falls into the lower-bound branch below, which returns
        // before posting anything.
        if (activity.calendarFragment.getDateViewPager() != null) {
            pos = activity.calendarFragment.getDateViewPager().getCurrentItem();
        } else {
            activity.calendarFragment.getLeftArrowButton().setVisibility(View.INVISIBLE);
            // Without a pager there is no earlier month to step to, and with monthSpan 0 there is
            // no later one either.
            if (activity.monthSpan == 0) {
                activity.calendarFragment.getRightArrowButton().setVisibility(View.INVISIBLE);
            }
        }

        // Hide the arrows at the first and the last allowed month.
        if (pos >= (activity.monthSpan + 1000)) {
            // Example: with monthSpan 2 and pos 1003, this branch runs and ShowNavRunnable moves
            // the pager back to 1002.
            activity.calendarFragment.getRightArrowButton().setVisibility(View.INVISIBLE);
            if (activity.calendarFragment.getDateViewPager() == null) return;
            // The snap back is posted rather than run inline so it happens after this callback
            // returns. Both runnables dereference the date pager, hence the null checks first.
            new Handler().post(new ShowNavRunnable(this));
        } else if (pos <= 1000 || pos <= 0) {
            // Example: with monthSpan 2, pos 1000 lands here, while pos 1001 falls to the else
            // branch and shows both arrows.
            activity.calendarFragment.getLeftArrowButton().setVisibility(View.INVISIBLE);

            if (activity.calendarFragment.getDateViewPager() == null) return;
            new Handler().post(new HideNavRunnable(this));
        } else {
            activity.calendarFragment.getLeftArrowButton().setVisibility(View.VISIBLE);
            activity.calendarFragment.getRightArrowButton().setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onSelectDate(Date date, View view) {
        AppLog.getInstance().logWarning(TransactionChangeCalenderActivity.TAG, "onSelectDate ");

        // The single picked day becomes the whole selected range, from date to date.
        activity.calendarFragment.setSelectedDates(date, date);
        // ConfirmChangeDateListener later passes this text as the "date" extra; the format
        // receives the country name and the formatted day.
        activity.effectiveText = String.format(activity.getString(R.string.title_effective_time), activity.plan.countryName, activity.displayFormat.format(date));

        activity.calendarFragment.setBackgroundDrawableForDate(ContextCompat.getDrawable(activity, R.drawable.background_round_corner_blue_cell), date);
        activity.calendarFragment.setTextColorForDate(R.color.white, date);
        // Only a different earlier pick is restyled; the first pick (lastSelectedDate null) and a
        // repeat of the same day skip this.
        if (activity.lastSelectedDate != null && activity.lastSelectedDate.compareTo(date) != 0) {
            // Today's cell gets back its bordered background and other days the plain white one,
            // so the old cell returns to its unselected look.
            if (DateUtils.isToday(activity.lastSelectedDate.getTime())) {
                AppLog.getInstance().logWarning(TransactionChangeCalenderActivity.TAG, "is current date");
                activity.calendarFragment.setTextColorForDate(R.color.text_main, activity.lastSelectedDate);
                activity.calendarFragment.setBackgroundDrawableForDate(ContextCompat.getDrawable(activity, R.drawable.background_round_border_secondarytext_cell), activity.lastSelectedDate);
            } else {
                AppLog.getInstance().logWarning(TransactionChangeCalenderActivity.TAG, "is not current date");
                activity.calendarFragment.setTextColorForDate(R.color.text_main, activity.lastSelectedDate);
                activity.calendarFragment.setBackgroundDrawableForDate(ContextCompat.getDrawable(activity, R.drawable.background_round_corner_white_cell), activity.lastSelectedDate);
            }
        }
        // Remembered so the next pick can restore this cell, and compared against originalDate by
        // ChangeDateClickListener.
        activity.lastSelectedDate = date;
        activity.showEffectiveDate(date);

        // Redraws the grid so the cell styles set above are shown.
        activity.calendarFragment.refreshView();
    }

    @Override
    public final void onChangeMonth(int month, int year) {
    }
}
