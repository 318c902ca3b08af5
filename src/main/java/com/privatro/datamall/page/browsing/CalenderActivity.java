/*
 * Lets the user choose a starting day for the plan passed in as the "planObject" parcelable extra.
 * On a fresh start it asks PlanManager for the purchase date range, limits a CalendarFragment to
 * that range, preselects and shows the first allowed day, and counts the months the range spans.
 * When the activity is recreated, the fragment's state comes from the saved bundle instead. Date
 * clicks and the confirm button go to CalendarCaldroidListener and CalendarReminderClickListener.
 * Both are given this activity, whose package-visible fields such as planObject, formattedDate and
 * maxDate they can read.
 */
package com.privatro.datamall.page.browsing;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.data.Plan;
import com.privatro.dmsdk.callback.DateRange;
import com.privatro.dmsdk.callback.DateRangeRequest;
import com.privatro.dmsdk.callback.PlanManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CalenderActivity extends android.support.v7.app.AppCompatActivity {
    static String TAG = "XY CalenderActivity";
    private TextView startDayView;
    private Button confirmButton;
    private View calendarView;
    Plan planObject;
    SimpleDateFormat displayFormat;
    private String datePattern;
    private boolean loaded = false;
    /**
     * Formats a date as eight digits, year then month then day, with no separators. It feeds
     * formattedDate.
     */
    private SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMdd");
    String formattedDate;
    CalendarFragment calendarFragment;
    String displayedText;
    /**
     * Built at field initialisation with this activity and attached to the fragment at the end of
     * onCreate.
     */
    private com.roomorama.caldroid.CaldroidListener calendarListener = new CalendarCaldroidListener(this);
    /**
     * Set only on a fresh start, so it stays 0 when the activity is recreated from saved state.
     */
    int monthSpan;
    private Date selectedDate;
    Date maxDate;

    /**
     * Puts the plan's country name and the date, in displayFormat, into the title pattern. It also
     * keeps the compact form in formattedDate and the shown text in displayedText. It needs
     * displayFormat and planObject set first, which is why onCreate calls it only after creating
     * the format.
     */
    void updateDisplayedDate(Date date) {
        startDayView.setText(String.format(getString(R.string.title_effective_time), planObject.countryName, displayFormat.format(date)));
        formattedDate = compactFormat.format(date);
        displayedText = startDayView.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender);
        startDayView = (TextView) findViewById(R.id.tv_plandetail_startday);

        confirmButton = (Button) findViewById(R.id.confirmButton);
        calendarView = (View) findViewById(R.id.calendar1);
        datePattern = getResources().getString(R.string.date_format);

        if (getIntent() != null) {
            // The rest of onCreate reads planObject's fields, so callers must supply this extra.
            planObject = getIntent().getParcelableExtra("planObject");
        }
        new StringBuilder("planObject:").append(planObject);

        // ------set action bar
        getSupportActionBar().setTitle(getResources().getString(R.string.title_select_starting_day));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // --------make the calendar as high as the screen is wide
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        // Uses the screen width in pixels as the height, which makes the calendar area square.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width);
        calendarView.setLayoutParams(lp);
        // strip the time part from the onlist dates
        try {

            // Keeps the text before the first space. With no space, indexOf gives -1 and substring
            // throws, and the catch leaves the value unchanged. If the start value fails this way,
            // the end value is not trimmed either.
            planObject.onlistStart = planObject.onlistStart.substring(0, planObject.onlistStart.indexOf(" "));
            planObject.onlistEnd = planObject.onlistEnd.substring(0, planObject.onlistEnd.indexOf(" "));
        } catch (Exception e) {
            // dates without a time part are left as they are
        }

        // -------------set up Calender
        displayFormat = new SimpleDateFormat(datePattern);
        // A new fragment is made every time. On recreation, its state is copied back from the
        // bundle under the same key that onSaveInstanceState writes.
        calendarFragment = new CalendarFragment();
        if (savedInstanceState != null) {
            calendarFragment.restoreStatesFromKey(savedInstanceState, "CALDROID_SAVED_STATE");

        } else {
            Bundle args = new Bundle();
            Calendar cal = Calendar.getInstance();
            DateRangeRequest dateRangeRequest = new DateRangeRequest(planObject.planId, "");
            DateRange dateRange = PlanManager.getInstance().getPurchaseDateBoundary(dateRangeRequest);
            updateDisplayedDate(dateRange.startDate);

            // ------set Month

            int startMonth = dateRange.startDate.getMonth() + 1;
            args.putInt("month", startMonth);
            // The year is read through Calendar, because Date.getYear counts from 1900.
            Calendar yearCal = Calendar.getInstance();
            yearCal.setTime(dateRange.startDate);
            int startYear = yearCal.get(Calendar.YEAR);
            args.putInt("year", startYear);
            // -------------set could select
            calendarFragment.setSelectedDates(dateRange.startDate, dateRange.startDate);
            args.putBoolean("enableSwipe", true);
            args.putBoolean("sixWeeksInCalendar", true);
            calendarFragment.setArguments(args);

            // ---------set the default selected date is start date
            selectedDate = dateRange.startDate;
            // The min and max dates restrict selection to the range that PlanManager returned.
            calendarFragment.setMinDate(dateRange.startDate);
            calendarFragment.setMaxDate(dateRange.endDate);

            new StringBuilder("start:").append(dateRange.startDate).append(" , end:").append(dateRange.endDate);

            // number of months between the start and the end date
            Date startDate = dateRange.startDate;
            Date endDate = dateRange.endDate;
            Calendar c1 = new GregorianCalendar();
            c1.setTime(startDate);
            Calendar c2 = new GregorianCalendar();
            c2.setTime(endDate);
            // Counts calendar months and ignores days. For example, a start in November (MONTH 10)
            // and an end in February of the next year (MONTH 1) gives 1*12 + (1 - 10) = 3.
            monthSpan = (c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR)) * 12 + (c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH));

        }

        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The fragment replaces whatever is in the calendar1 container, so a recreated activity
        // does not stack a second calendar.
        transaction.replace(R.id.calendar1, calendarFragment);
        transaction.commit();
        calendarFragment.setCaldroidListener(calendarListener);
        confirmButton.setOnClickListener(new CalendarReminderClickListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {

            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves under the key that onCreate restores from.
        if (calendarFragment != null) {
            calendarFragment.saveStatesToKey(outState, "CALDROID_SAVED_STATE");
        }
    }
}
