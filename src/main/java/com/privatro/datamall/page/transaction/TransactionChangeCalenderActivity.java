/*
 * Lets the user pick a new start date for a purchased plan on a Caldroid calendar. On a fresh
 * start it asks PlanManager for the allowed DateRange of this transaction. It opens the calendar
 * on that range's first month, limits selection to the range, preselects its start day and records
 * how many months it spans. A recreated activity restores the same state from the saved bundle
 * instead. showEffectiveDate keeps the shown text and the compact effectiveDate in step. Date
 * clicks go to CalendarListener and the confirm button to ChangeDateClickListener, both of which
 * are given this activity.
 */
package com.privatro.datamall.page.transaction;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.SelectedPlan;
import com.privatro.datamall.page.browsing.CalendarFragment;
import com.privatro.dmsdk.callback.DateRange;
import com.privatro.dmsdk.callback.DateRangeRequest;
import com.privatro.dmsdk.callback.PlanManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TransactionChangeCalenderActivity extends android.support.v7.app.AppCompatActivity {
	//=================================================================================================
	//Constants
	//=========
	//=================================================================================================
	static String TAG = "TransactionChange";
	//=================================================================================================
	//Variables
	//=========
	//=================================================================================================
	private SimpleDateFormat compactFormat = new SimpleDateFormat(
	        "yyyyMMdd");

	//date format to display in text
	SimpleDateFormat displayFormat;

	//date format pattern from resources
	private String dateFormat;

	/**
	 * Previously selected day. On a fresh start it begins equal to selectedDate, the range's first
	 * day, and both are saved across recreation.
	 */
	Date lastSelectedDate;

	//Show how many months between effective date range
	int monthSpan;

	/**
	 * Parsed from selectedPlan.startTime in onCreate; it stays null if that parse fails.
	 */
	Date originalDate;

	Date selectedDate;

	//use in on save instance state to prevent data Lost
	CalendarFragment calendarFragment;

	private com.roomorama.caldroid.CaldroidListener calendarListener = new CalendarListener(this);

	/**
	 * Both are set together by showEffectiveDate and saved in onSaveInstanceState. effectiveText
	 * is the exact string shown in newStartDayView, so recreation can restore it without
	 * reformatting.
	 */
	String effectiveDate;
	String effectiveText;

	Plan plan;
	SelectedPlan selectedPlan;

	private TextView newStartDayView, originalStartDayView;
	private Button confirmButton;
	private View calendarContainer;

	private boolean dirty = false;

	/**
	 * It needs displayFormat and plan to be set, so it is only valid after that point in onCreate.
	 * The text is copied back from the view so the saved copy matches what is displayed.
	 */
	void showEffectiveDate(final Date date) {
		newStartDayView.setText(String.format(
		        getString(R.string.title_effective_time),
		        plan.countryName, displayFormat.format(date)));
		effectiveDate = compactFormat.format(date);
		effectiveText = newStartDayView.getText().toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_transaction_change_calender);

		newStartDayView = (TextView) findViewById(R.id.tv_plandetail_new_startday);
		originalStartDayView = (TextView) findViewById(R.id.tv_plandetail_original_startday);
		confirmButton = (Button) findViewById(R.id.confirmButton);
		calendarContainer = findViewById(R.id.calendar1);
		dateFormat = getResources().getString(R.string.date_format);

		if (getIntent() != null) {
			plan = getIntent().getParcelableExtra("planObject");
			selectedPlan = getIntent().getParcelableExtra("selectedPlanObject");
		}

		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(getResources().getString(
		        R.string.title_change_date));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		// The screen width is used as the calendar container's height, so the calendar area is as
		// tall as the screen is wide.
		int height = displaymetrics.widthPixels;

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.MATCH_PARENT,
		        height);

		calendarContainer.setLayoutParams(params);

		//trim the time part off the onlist dates
		try {
			// Each value is cut at its first space, e.g. "a b" becomes "a". A value without a
			// space makes indexOf return -1 and substring throw, as does a null. The catch then
			// leaves that value, and any value after it, untouched.
			plan.onlistStart = plan.onlistStart.substring(0,
			        plan.onlistStart.indexOf(" "));
			plan.onlistEnd = plan.onlistEnd.substring(0,
			        plan.onlistEnd.indexOf(" "));
		}
		catch (Exception e) {
		}

		// Built from the resource pattern so that every displayed day follows it. It must exist
		// before showEffectiveDate runs below.
		displayFormat = new SimpleDateFormat(dateFormat);

		try {
			// On a ParseException originalDate stays null and the original-day text is left unset.
			originalDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault())
			        .parse(selectedPlan.startTime);
			originalStartDayView.setText(String.format(
			        getString(R.string.title_original_effective_time),
			        plan.countryName, displayFormat.format(originalDate)));
		}
		catch (ParseException e) {
			// ignore
		}

		// A new fragment is created even on recreation; its earlier state is loaded from the key
		// written in onSaveInstanceState.
		calendarFragment = new CalendarFragment();

		// On recreation the calendar's state, selectedDate, lastSelectedDate, monthSpan and the
		// effective fields are restored from the bundle.
		if (savedInstanceState != null) {
			calendarFragment.restoreStatesFromKey(savedInstanceState,
			        "CALDROID_SAVED_STATE");
			if (savedInstanceState.containsKey("selectedDate")) {
				selectedDate = new Date(savedInstanceState.getLong("selectedDate"));
			}
			if (savedInstanceState.containsKey("lastSelectedDate")) {
				lastSelectedDate = new Date(savedInstanceState.getLong("lastSelectedDate"));
			}
			// When a key is absent, getInt gives 0 and getString gives null; a null effectiveText
			// leaves the view's text as it is.
			monthSpan = savedInstanceState.getInt("monthSpan");
			effectiveDate = savedInstanceState.getString("effectiveDate");
			effectiveText = savedInstanceState.getString("effectiveText");
			if (effectiveText != null) {
				newStartDayView.setText(effectiveText);
			}
		}
		else {
			Bundle args = new Bundle();

			Calendar cal = Calendar.getInstance();
			DateRangeRequest request = new DateRangeRequest(
			        selectedPlan.planId, "");

			request.transactionId = selectedPlan.transactionId;

			// The boundary is fetched synchronously and used directly, so dates and both of its
			// ends must be non-null here.
			DateRange dates = PlanManager.getInstance()
			        .getDateChangeBoundary(request);
			Date firstDate = dates.startDate;
			Calendar firstDateCal = Calendar.getInstance();

			firstDateCal.setTime(firstDate);
			// Calendar.MONTH counts from 0, so 1 is added to give 1 through 12, e.g. MONTH 0 is
			// passed as 1.
			args.putInt("month",
			        firstDateCal.get(Calendar.MONTH) + 1);

			Date currentDate = dates.startDate;
			Calendar currentDateCal = Calendar.getInstance();

			currentDateCal.setTime(currentDate);
			// The year also comes from the range start, so month and year together name the first
			// month of the range.
			args.putInt("year",
			        currentDateCal.get(Calendar.YEAR));
			args.putBoolean("enableSwipe", true);
			args.putBoolean("sixWeeksInCalendar", true);
			calendarFragment.setArguments(args);

			showEffectiveDate(dates.startDate);
			selectedDate = dates.startDate;
			lastSelectedDate = selectedDate;
			// The start day is preselected as a one-day range and styled with the round blue cell
			// and white text.
			calendarFragment.setSelectedDates(selectedDate,
			        selectedDate);
			calendarFragment.setBackgroundDrawableForDate(ContextCompat.getDrawable(this, R.drawable.background_round_corner_blue_cell),
			        selectedDate);
			calendarFragment.setTextColorForDate(R.color.white, selectedDate);
			// The min and max dates keep selection inside the boundary range.
			calendarFragment.setMinDate(dates.startDate);
			calendarFragment.setMaxDate(dates.endDate);

			//Calculate the Delta Date between last and first
			Date firstDateForData = dates.startDate;
			Date lastDateForData = dates.endDate;
			Calendar startCal = new GregorianCalendar();

			startCal.setTime(firstDateForData); //get firstday
			Calendar endCal = new GregorianCalendar();

			endCal.setTime(lastDateForData); //get lastday
			int diffYear = endCal.get(Calendar.YEAR)
			        - startCal.get(Calendar.YEAR);

			// Counts calendar months between the start and end months, ignoring days. For example,
			// a start in November and an end in February of the next year gives 1*12 + 1 - 10 = 3.
			monthSpan = diffYear * 12 + endCal.get(Calendar.MONTH)
			        - startCal.get(Calendar.MONTH);
		}

		android.support.v4.app.FragmentTransaction t = getSupportFragmentManager()
		        .beginTransaction();

		t.replace(R.id.calendar1, calendarFragment);
		// commit only schedules the transaction, so the fragment is attached later on the main
		// thread.
		t.commit();

		calendarFragment.setCaldroidListener(calendarListener);

		confirmButton.setOnClickListener(
		        new ChangeDateClickListener(this));
	}

	//Handle Actionbar back works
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
		// Writes under the same keys that onCreate reads back. Dates are stored as epoch
		// milliseconds and skipped when null.
		super.onSaveInstanceState(outState);

		if (calendarFragment != null) {
			calendarFragment.saveStatesToKey(outState,
			        "CALDROID_SAVED_STATE");
		}
		if (selectedDate != null) {
			outState.putLong("selectedDate", selectedDate.getTime());
		}
		if (lastSelectedDate != null) {
			outState.putLong("lastSelectedDate", lastSelectedDate.getTime());
		}
		outState.putInt("monthSpan", monthSpan);
		outState.putString("effectiveDate", effectiveDate);
		outState.putString("effectiveText", effectiveText);
	}
}
