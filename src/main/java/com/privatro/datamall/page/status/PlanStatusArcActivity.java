/*
 * Shows the saved plan on a single screen with an arc gauge. onCreate loads PlanUsage, looks up
 * its Plan, binds the views and the refresh and arc click listeners, and calls updateViews when
 * both objects exist. updateViews first chooses between a not-yet-started display and a running
 * display. In the running display it then chooses a day-and-hour countdown for planType CODE_4 or
 * a remaining-minutes percentage for other plans. finishRefresh posts an ArcPlanRefreshTask one
 * second later, carrying the report's return code.
 */
package com.privatro.datamall.page.status;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseActivity;
import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.PlanUsage;
import com.github.lzyzsd.circleprogress.ArcProgress;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PlanStatusArcActivity extends BaseActivity {

    String TAG = "PlanStatusArcActivity";

    ProgressBar progressBar;
    private ImageView refreshButton;
    private ArcProgress usageArc;
    private TextView planNameView;
    private TextView planDescView;
    private TextView dayLeftView;
    private TextView progressView;
    private TextView progressUnitView;
    private TextView progressHourView;
    private TextView progressDescView;
    private TextView updateTimeView;
    private TextView totalView;
    private TextView totalUnitView;
    private ImageView countyIcon;
    private TextView countyView;
    private TextView expiryView;

    boolean refreshing = false;
    PlanUsage planInfo = null;
    Plan subscription;

    /**
     * Logs the code and posts the task on a Handler bound to the calling thread's looper.
     */
    static void finishRefresh(PlanStatusArcActivity activity, int returnCode) {
        AppLog.getInstance();
        AppLog.logDebug(activity.TAG, "onReportUsage finishRefresh returnCode:" + returnCode);
        new Handler().postDelayed(new ArcPlanRefreshTask(activity, returnCode), 1000L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_plan_status_arc);

        planInfo = PlanUsage.load(this);
        // With no saved usage, no views are bound and updateViews is not called, but the action
        // bar is still configured.
        if (planInfo != null) {

            subscription = Plan.loadByPlanId(this, planInfo.planId);


            progressBar = (ProgressBar) findViewById(R.id.pb_planstatus);
            refreshButton = (ImageView) findViewById(R.id.iv_planstatus_refresh);

            usageArc = (ArcProgress) findViewById(R.id.arc_planstatus_progress);

            planNameView = (TextView) findViewById(R.id.tv_planstatus_planname);
            planDescView = (TextView) findViewById(R.id.tv_planstatus_plandesc);

            dayLeftView = (TextView) findViewById(R.id.tv_planstatus_dayleft);
            progressView = (TextView) findViewById(R.id.tv_planstatus_progress);
            progressUnitView = (TextView) findViewById(R.id.tv_planstatus_progress_unit);
            progressHourView = (TextView) findViewById(R.id.tv_planstatus_progress_hour);

            progressDescView = (TextView) findViewById(R.id.tv_planstatus_progress_desc);
            updateTimeView = (TextView) findViewById(R.id.tv_last_update_time);

            totalView = (TextView) findViewById(R.id.tv_planstatus_total);
            totalUnitView = (TextView) findViewById(R.id.tv_planstatus_totalunit);

            countyIcon = (ImageView) findViewById(R.id.iv_planstatus_availablecounty);
            countyView = (TextView) findViewById(R.id.tv_planstatus_availablecounty);

            expiryView = (TextView) findViewById(R.id.tv_planstatus_expirydate);


            refreshButton.setOnClickListener(new ArcRefreshClickListener(this));
            usageArc.setOnClickListener(new ArcDetailClickListener(this));


            if (subscription != null)
                updateViews();
        }

        getSupportActionBar().setTitle(R.string.app_full_name);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

    }

    /**
     * Progress value shown on the arc while the plan has not started.
     */
    private int zero = 0;

    final void updateViews() {
        // Leaves every view as inflated when usage is missing or the plan id is not positive.
        if (planInfo == null || planInfo.planId == 0 || planInfo.planId <= 0) {
            return;
        }
        planNameView.setText(subscription.planName);
        planDescView.setText(subscription.operatorName);


        Calendar now = Calendar.getInstance();
        now.getTime();
        long nowTime2 = now.getTimeInMillis();
        // startTime is stored in seconds and is scaled to compare with the millisecond clock.
        long startTime = planInfo.startTime * 1000L;


        Calendar endTime = Calendar.getInstance();
        endTime.add(Calendar.DAY_OF_MONTH, planInfo.daysLeft);
        long endTime2 = endTime.getTimeInMillis();
        Date dateEndTime = new Date(endTime2);

        int totalHour = planInfo.hoursLeft;
        // Integer division drops the partial day; for example, hoursLeft 50 gives totalDay 2, and
        // the remainder h is 2 hours.
        int totalDay = totalHour / 24;

        // Before the start, the arc stays at zero, the description is hidden, and the time left is
        // shown in hours, or in days and hours from 24 hours up.
        if (nowTime2 < startTime) {
            dayLeftView.setText(getResources().getString(R.string.title_day_left));
            usageArc.setProgress(zero);
            progressDescView.setVisibility(View.GONE);
            if (totalHour < 24) {
                progressHourView.setVisibility(View.GONE);
                progressView.setText("" + totalHour);
                progressUnitView.setText(getResources().getQuantityString(R.plurals.title_hours, totalHour));

            } else {
                progressHourView.setVisibility(View.VISIBLE);
                int h = totalHour - totalDay * 24;
                // Shows totalDay minus totalDays as the day figure; for example, hoursLeft 50 with
                // totalDays 1 displays 1 day and 2 hours.
                progressView.setText(String.valueOf(totalDay - planInfo.totalDays));
                progressHourView.setText(String.valueOf(h) + " " + getResources().getQuantityString(R.plurals.title_hours, h));
                progressUnitView.setText(getResources().getQuantityString(R.plurals.title_days, totalDay - planInfo.totalDays));
            }


            // CODE_4 plans show their total in days, and other plans show it in minutes.
            if (subscription.planType == Plan.CODE_4) {
                totalView.setText(getResources().getString(R.string.title_total_days));
                totalUnitView.setText(String.valueOf(planInfo.totalDays) + " " + getResources().getQuantityString(R.plurals.title_days, planInfo.totalDays));
            } else {
                totalView.setText(getResources().getString(R.string.title_total_minutes));
                totalUnitView.setText(String.valueOf(planInfo.totalUnit) + " " + getString(R.string.title_minutes));
            }

        } else {
            dayLeftView.setText(getResources().getString(R.string.title_remain));
            if (subscription.planType == Plan.CODE_4) {
                if (totalHour < 24) {
                    progressHourView.setVisibility(View.GONE);
                    progressView.setText(String.valueOf(totalHour));
                    progressUnitView.setText(getResources().getQuantityString(R.plurals.title_hours, totalHour));

                } else {
                    progressHourView.setVisibility(View.VISIBLE);
                    int h = totalHour - totalDay * 24;
                    progressView.setText(String.valueOf(totalDay));
                    progressHourView.setText(String.valueOf(h) + " " + getResources().getQuantityString(R.plurals.title_hours, h));
                    progressUnitView.setText(getResources().getQuantityString(R.plurals.title_days, totalDay));
                }

                // The arc shows the truncated percentage of hours left out of totalDays × 24; for
                // example, 36 hours left of 2 days gives 36 / 48 = 75.
                usageArc.setProgress((int) ((double) planInfo.hoursLeft / (planInfo.totalDays * 24.0) * 100.0));

                totalView.setText(getResources().getString(R.string.title_total_days));
                totalUnitView.setText(planInfo.totalDays + " " + getResources().getQuantityString(R.plurals.title_days, planInfo.totalDays));
                progressDescView.setVisibility(View.GONE);


            } else {
                // The arc and the number both show the truncated percentage of minutes not yet
                // used; for example, 30 used of 120 gives 75.
                usageArc.setProgress((int) (100.0 - (double) planInfo.unitUsed / planInfo.totalUnit * 100.0));
                progressView.setText(String.valueOf((int) (100.0 - (double) planInfo.unitUsed / planInfo.totalUnit * 100.0)));
                progressUnitView.setText("%");

                // The description shows the remaining minutes as a count, totalUnit minus
                // unitUsed.
                progressDescView.setText((planInfo.totalUnit - planInfo.unitUsed) + " " + getString(R.string.title_minutes));
                progressDescView.setVisibility(View.VISIBLE);
                totalView.setText(getResources().getString(R.string.title_total_minutes));
                totalUnitView.setText(planInfo.totalUnit + " " + getString(R.string.title_minutes));
            }
        }

        subscription.countryIso.toLowerCase();
        // The country icon is always hidden here, and only the country name is shown.
        countyIcon.setVisibility(View.GONE);

        countyView.setText(subscription.countryName);
        // Selected state lets a marquee-ellipsized TextView scroll.
        countyView.setSelected(true);

        String dateFormat = "yyyyMMdd";
        // startTime is turned into "yyyyMMdd" text and handed, with the plan's noOfDay and the
        // "yyyy-MM-dd" output pattern, to MiscUtils.formatDateRange.
        String validDate = (new SimpleDateFormat(dateFormat)).format(new Date(planInfo.startTime * 1000L));
        String message = android.support.util.MiscUtils.formatDateRange(this, dateFormat, "yyyy-MM-dd", validDate, subscription.noOfDay);

        expiryView.setText(message);

        updateLastUpdate();
    }

    public final void updateLastUpdate() {
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, getResources().getConfiguration().locale);

        String dateMessage = dateFormat.format(new Date(planInfo.reportTime));
        // Prefixes the last-update label to a medium date and short time, with reportTime used as
        // milliseconds.
        updateTimeView.setText(getString(R.string.last_update_time) + " " + dateMessage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
