/*
 * Summary screen shown before a start-date change is submitted, with the plan, operator, country,
 * original and new start days, call time and valid days. onCreate fills these views from the
 * intent's Plan and SelectedPlan. The confirm button hands off to SubmitInvoiceClickListener, and
 * the result of the change arrives in changeDateCallback, an InvoiceUpdateCallback.
 * saveChangeDateMessage stores a local Message describing the change and reads the activity's
 * plan, so it only works once onCreate has run.
 */
package com.privatro.datamall.page.transaction;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseActivity;
import com.privatro.datamall.data.Message;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.SelectedPlan;
import com.privatro.dmsdk.callback.SimpleCodeCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Confirmation screen for a start-date change. It needs "planObject" and "selectedPlanObject".
 * "date" is shown as the new start day text unchanged; "dateExtra" is that day as yyyyMMdd.
 */
public class TransactionChangeInvoiceActivity extends BaseActivity{
  //=================================================================================================
  //Variables
  //=========
  //=================================================================================================
  private TextView planView,descriptionView,countryView,callTimeView;
  private TextView validDaysView,newStartDayView,originalStartDayView,dataVolumeView;
  private Button confirmButton;
  String newDate;
  private ImageView countryIcon;
  private Context context = null;

  String date;
  String dateFormat;
  SharedPreferences preferences;
  Plan plan;
  SelectedPlan selectedPlan;
  /**
   * Created with the activity instance, before onCreate, so it is ready whenever a submit starts.
   */
  SimpleCodeCallback changeDateCallback = new InvoiceUpdateCallback(this);

  // stores a local notification about the changed start date
  static void saveChangeDateMessage(TransactionChangeInvoiceActivity activity, String fromDate, String toDate) {
    Message message = new Message();
    message.type = 4;
    // The format string is filled with the plan name, then fromDate, then toDate, in that order.
    message.content = String.format(activity.getString(R.string.gcm_msg_changedate), activity.plan.planName, fromDate, toDate);
    // Epoch seconds: integer division drops the milliseconds, e.g. 1500000000999 / 1000 =
    // 1500000000.
    message.timestamp = new Date().getTime() / 1000L;
    Message.insertMessage(activity.getApplicationContext(), message);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_transaction_change_invoice);
    context = this;
    // Resource date pattern used below to display the original start day.
    dateFormat = getStringRes(R.string.date_format);

    planView = (TextView)findViewById(R.id.tv_planinvoice_plan);
    descriptionView = (TextView)findViewById(R.id.tv_planinvoice_description);
    countryIcon = (ImageView)findViewById(R.id.iv_planinvoice_country);
    countryView = (TextView)findViewById(R.id.tv_planinvoice_country);
    callTimeView = (TextView)findViewById(R.id.tv_planinvoice_calltime);
    validDaysView = (TextView)findViewById(R.id.tv_planinvoice_validday);
    newStartDayView = (TextView)findViewById(R.id.tv_change_new_startday);
    originalStartDayView = (TextView)findViewById(R.id.tv_change_original_startday);
    dataVolumeView = (TextView)findViewById(R.id.tv_datavolume);

    confirmButton = (Button) findViewById(R.id.confirmButton);

    // plan and selectedPlan are used below without null checks, so both parcelable extras are
    // required.
    if(getIntent()!=null){
      date = getIntent().getStringExtra("date");
      newDate = getIntent().getStringExtra("dateExtra");
      plan = getIntent().getParcelableExtra("planObject");
      selectedPlan= getIntent().getParcelableExtra("selectedPlanObject");
    }

    android.support.v7.app.ActionBar actionBar = getSupportActionBar();
    actionBar.setTitle(getString(R.string.title_confirm_update_day));
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeButtonEnabled(true);
    preferences = getSharedPreferences("TRAVELERFREE", MODE_PRIVATE);

    descriptionView.setText(plan.operatorName);
    planView.setText(plan.planName);

    String countryIso = plan.countryIso;
    countryIso = countryIso.toLowerCase();
    countryIcon.setVisibility(View.GONE);

    countryView.setText(plan.countryName);

    try {
      SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

      // startTime is parsed as yyyyMMdd and shown in the resource pattern. A ParseException leaves
      // the original-day text unset.
      Date originalDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(selectedPlan.startTime);
      originalStartDayView.setText(String.format(getString(R.string.title_original_effective_time), plan.countryName, sdf.format(originalDate)));

    }catch(ParseException ignore){

    }
    newStartDayView.setText(date);
    dataVolumeView.setText(getString(R.string.label_call_time));

    // The unlimited label appears only for planType Plan.CODE_4 with totalUnit 0 or less. For
    // example, CODE_4 with totalUnit 100, or any other type, goes to MiscUtils.formatCallTime.
    if(plan.planType == Plan.CODE_4 && plan.totalUnit <= 0) {
      callTimeView.setText(getStringRes(R.string.label_call_time_unlimited));
    } else {
      callTimeView.setText(android.support.util.MiscUtils.formatCallTime(this,plan));
    }
    // The day count, then a space, then the localized days word, e.g. noOfDay 7 gives "7 "
    // followed by title_days.
    validDaysView.setText(plan.noOfDay+" "+getString(R.string.title_days));

    // Change Day submit button
    confirmButton.setOnClickListener(new SubmitInvoiceClickListener(this));
  }
  //Handle Actionbar back works
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // Up only closes the screen; nothing is submitted.
    if (id == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
  }
  @Override
  protected void onResume(){
    super.onResume();
  }
}
