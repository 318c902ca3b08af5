/*
 * Refund request screen for one purchased plan. onCreate reads the SelectedPlan, the Plan and the
 * start-day text from the intent. It fills in the plan name, operator, transaction id, purchase
 * time, country and start day. The reason group reports changes to a RefundReasonListener. The
 * send menu action builds a DateRangeRequest from the chosen reason and submits it through
 * PlanManager.refund. The later outcome arrives in RefundResultCallback.
 */
package com.privatro.datamall.page.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseActivity;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.SelectedPlan;
import com.privatro.dmsdk.callback.BalanceCodeCallback;
import com.privatro.dmsdk.callback.DateRangeRequest;
import com.privatro.dmsdk.callback.PlanManager;

import java.text.SimpleDateFormat;

public class RefundActivity extends BaseActivity {
	private Context context = null;

	private String selectedReason = "";

	//TextView and radiogroup
	private TextView planNameView, operatorView, serialView,
	        transactionTimeView, countryView, startDayView;

	private RadioGroup reasonGroup;
	EditText reasonEditText;
	private ImageView countryIcon;

	//SelectedPlan obj and plan obj passed in the intent
	private SelectedPlan selectedPlan;
	private Plan plan;

	//start day string shown on this page
	private String startDay;

	private final String simpleName = getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund);
		context = this;

		//view object init
		reasonEditText = (EditText) findViewById(R.id.et_refund_reason);
		planNameView = (TextView) findViewById(R.id.tv_plan_name);
		operatorView = (TextView) findViewById(R.id.tv_plan_operator);
		reasonGroup = (RadioGroup) findViewById(R.id.group_radio_reason);
		serialView = (TextView) findViewById(R.id.tv_refund_serial);
		transactionTimeView = (TextView) findViewById(R.id.tv_refund_transactiontime);
		countryIcon = (ImageView) findViewById(R.id.iv_available_country);
		countryView = (TextView) findViewById(R.id.tv_available_country);
		startDayView = (TextView) findViewById(R.id.tv_refund_startday);

		Intent intent = getIntent();

		// Both parcelable extras are required, since selectedPlan and plan are dereferenced below
		// without null checks.
		if (intent != null) {
			selectedPlan = intent.getParcelableExtra(
			        "selectedPlanObject");
			plan = intent.getParcelableExtra("planObject");
			startDay = intent.getStringExtra("startDay");
		}

		android.support.v7.app.ActionBar v7Toolbar = getSupportActionBar();

		v7Toolbar.setDisplayHomeAsUpEnabled(true);
		setTitle(getString(R.string.title_refund_topbar));
		planNameView.setText(selectedPlan.shortDescription);
		operatorView.setText(selectedPlan.operatorName);
		serialView.setText(selectedPlan.transactionId);

		// The pattern is applied in the device's default time zone and locale.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// purchaseDate is taken as epoch seconds and scaled to milliseconds, e.g. 1500000000
		// becomes 1500000000000. The long literal keeps the product in long arithmetic.
		long dateInstance = (selectedPlan.purchaseDate) * 1000L;
		String time = sdf.format(dateInstance);

		transactionTimeView.setText(getString(R.string.title_buy_at) + " "
		        + time);

		String countryIso = plan.countryIso;

		countryIso = countryIso.toLowerCase();
		countryIcon.setVisibility(View.GONE);
		countryView.setText(plan.countryName);
		startDayView.setText(startDay);

		//radio group event
		reasonGroup.setOnCheckedChangeListener(
		        new RefundReasonListener(this));

		reasonEditText.setEnabled(false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.refound_activity_actions,
		        menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The Up button closes the screen without sending anything.
		if (id == android.R.id.home) {
			finish();

			return true;
		}

		if (id == R.id.action_refound_sent) {
			RadioButton radioButton = (RadioButton) findViewById(reasonGroup.getCheckedRadioButtonId());

			// The text of the checked radio button becomes the reason.
			selectedReason = radioButton.getText().toString();

			// Only the option labelled refund_reason_other is replaced by the typed text, so that
			// label itself is never sent as a reason.
			if (selectedReason.equals(
			        getString(R.string.refund_reason_other))) {
				selectedReason = reasonEditText.getText().toString();
			}

			PlanManager planManager = PlanManager.getInstance();
			// The request is keyed by plan id and the selected plan's start time; the reason and
			// transaction id are set on it afterwards.
			DateRangeRequest dateRangeRequest = new DateRangeRequest(
			        selectedPlan.planId, selectedPlan.startTime);

			dateRangeRequest.reason = selectedReason;
			dateRangeRequest.transactionId = selectedPlan.transactionId;

			// The immediate return code of refund goes to the inherited handleError, while the
			// eventual result comes through refundCallback.
			handleError(
			        planManager.refund(dateRangeRequest, refundCallback));

			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Built with this activity when the instance is created, so it exists before any refund can be
	 * sent.
	 */
	private BalanceCodeCallback refundCallback = new RefundResultCallback(this);
}
