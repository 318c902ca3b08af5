/*
 * Reads the stored PlanUsage and its matching Plan, decides whether the plan has started, then
 * fills either the countdown views or the remaining time and data views and sets the UsageMeter
 * rings to match. onCreateView binds every view, wires the daily button, stores the application
 * context and calls loadPlanStatus once. loadPlanStatus is the only caller of the show and meter
 * methods, which all need plan and meterStatus to be non-null and the views to be bound. Calling
 * loadPlanStatus again re-reads storage and refreshes the panel. Meter values are worked out on a
 * 0 to 100 scale by percentage.
 */
package com.privatro.datamall.page.status;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseFragment;
import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.PlanUsage;
import com.privatro.datamall.page.status.statusmeter.UsageMeter;

import android.support.util.MiscUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Plan status panel: shows either a countdown to the plan start or the remaining time and data,
 * with a UsageMeter drawn from the stored PlanUsage.
 */
public final class PlanStatusMeterFragment extends BaseFragment
{
    /**
     * Bundle key shared by newInstance and onCreateView; both must use the same value for the plan
     * argument to be found.
     */
    private static String planKey = "planObj";
    /**
     * Log tag for the plan-start decision logged in loadPlanStatus.
     */
    private String TAG = "PlanStatusUsageFragment";
    /**
     * Bound in onCreateView. Until then it is null, so loadPlanStatus, resetMeter and updateMeter
     * must not run before the view exists.
     */
    private UsageMeter meter = null;
    /**
     * Application context, set in onCreateView and used only to load the stored usage and the
     * matching plan.
     */
    private Context context = null;

    // Days left view
    private LinearLayout dayLeftLayout;
    /**
     * Countdown fields used only by showWaitingPeriod. Day and hour until the plan starts, with
     * the day pair hidden under 24 hours.
     */
    private TextView waitDay;
    private TextView waitDayUnit;
    private TextView waitHour;
    private TextView waitHourUnit;

    // Remain layout view
    private LinearLayout remainLayout;
    /**
     * Title of the main row. It is set to the start-day label while waiting, and to the
     * remaining-time or remaining-data label once started.
     */
    private TextView remainTitle;
    private LinearLayout remainDayLayout;
    private TextView remainDay;
    private TextView remainDayUnit;
    private TextView remainHour;
    private TextView remainHourUnit;
    private TextView remainMin;
    private TextView remainMinUnit;
    /**
     * Carries remaining data for non-CODE_4 plans. While waiting it carries the start date text
     * instead.
     */
    private TextView remainMb;
    /**
     * Shows total data, total days or the expiry date, depending on the state and the plan type.
     */
    private TextView remainTotal;
    private TextView remainPercent;
    /**
     * Secondary row. For CODE_4 plans with a data allowance it shows data used; for other plans it
     * shows time left.
     */
    private LinearLayout subRemainLayout;
    private TextView subRemain;
    private LinearLayout subRemainDayLayout;
    private TextView subRemainDay;
    private TextView subRemainDayUnit;
    private TextView subRemainHour;
    private TextView subRemainHourUnit;
    private TextView subRemainMin;
    private TextView subRemainMinUnit;
    private TextView subRemainMb;
    private TextView subRemainTotal;

    // Usage button
    private FancyButton dailyButton;

    // Model plan Status Usage
    PlanUsage meterStatus;
    /**
     * Starts as the argument plan, then loadPlanStatus replaces it with the plan matching
     * meterStatus.planId, which can leave it null. meterStatus above stays package-visible because
     * PlanStatusDailyLauncher reads it.
     */
    private Plan plan;

    /**
     * Use this factory rather than the constructor. The plan goes into the arguments Bundle, which
     * Android keeps across fragment recreation, so Plan has to be Parcelable.
     */
    public static PlanStatusMeterFragment newInstance(Plan p) {
        PlanStatusMeterFragment a = new PlanStatusMeterFragment();
        Bundle args = new Bundle();
        args.putParcelable(planKey, p);
        a.setArguments(args);
        return a;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_planstatus_usage, container, false);

        // getArguments is only set when the fragment was built through newInstance.
        plan = getArguments().getParcelable(planKey);
        // The cast needs the layout's planstatus_usage view to be a UsageMeter. Any other view
        // type throws ClassCastException here.
        meter = (UsageMeter) view.findViewById(R.id.planstatus_usage);

        // render the meter in a software layer
        meter.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Day left assignment
        dayLeftLayout = (LinearLayout) view.findViewById(R.id.ll_planstatus_dayleft);
        waitDay = (TextView) view.findViewById(R.id.tv_planusage_wait_day);
        waitDayUnit = (TextView) view.findViewById(R.id.tv_planusage_wait_day_unit);
        waitHour = (TextView) view.findViewById(R.id.tv_planusage_wait_hour);
        waitHourUnit = (TextView) view.findViewById(R.id.tv_planusage_wait_hour_unit);

        // Remain view assignment
        remainLayout = (LinearLayout) view.findViewById(R.id.ll_planusage_remain);
        remainTitle = (TextView) view.findViewById(R.id.tv_planusage_remain_title);
        remainDayLayout = (LinearLayout) view.findViewById(R.id.ll_planusage_remain_day);
        remainDay = (TextView) view.findViewById(R.id.tv_planusage_remain_day);
        remainDayUnit = (TextView) view.findViewById(R.id.tv_planusage_remain_day_unit);
        remainHour = (TextView) view.findViewById(R.id.tv_planusage_remain_hour);
        remainHourUnit = (TextView) view.findViewById(R.id.tv_planusage_remain_hour_unit);
        remainMin = (TextView) view.findViewById(R.id.tv_planusage_remain_min);
        remainMinUnit = (TextView) view.findViewById(R.id.tv_planusage_remain_min_unit);
        remainMb = (TextView) view.findViewById(R.id.tv_planusage_remain_mb);
        remainTotal = (TextView) view.findViewById(R.id.tv_planusage_remain_total);
        remainPercent = (TextView) view.findViewById(R.id.tv_planusage_remain_percent);
        subRemainLayout = (LinearLayout) view.findViewById(R.id.ll_planusage_subremain);
        subRemain = (TextView) view.findViewById(R.id.tv_planusage_subremain);
        subRemainDayLayout = (LinearLayout) view.findViewById(R.id.ll_planusage_subremain_day);
        subRemainDay = (TextView) view.findViewById(R.id.tv_planusage_subremain_day);
        subRemainDayUnit = (TextView) view.findViewById(R.id.tv_planusage_subremain_day_unit);
        subRemainHour = (TextView) view.findViewById(R.id.tv_planusage_subremain_hour);
        subRemainHourUnit = (TextView) view.findViewById(R.id.tv_planusage_subremain_hour_unit);
        subRemainMin = (TextView) view.findViewById(R.id.tv_planusage_subremain_min);
        subRemainMinUnit = (TextView) view.findViewById(R.id.tv_planusage_subremain_min_unit);
        subRemainMb = (TextView) view.findViewById(R.id.tv_planusage_subremain_mb);
        subRemainTotal = (TextView) view.findViewById(R.id.tv_planusage_subremain_total);

        // Usage button
        dailyButton = (FancyButton) view.findViewById(R.id.btn_planstatus_daily);
        // The listener is handed this fragment. meterStatus can still be null on a click if
        // loadPlanStatus finds no stored usage.
        dailyButton.setOnClickListener(new UsageButtonClickListener(this));

        // Must be assigned before loadPlanStatus, which passes it to PlanUsage.load and
        // Plan.loadByPlanId.
        context = getActivity().getApplicationContext();

        // Runs synchronously at the end of view creation, after every field above is bound and
        // context is set, so the show methods can use the views at once.
        loadPlanStatus();

        return view;
    }

    @Override
    public final void onViewCreated(final View view,  Bundle savedInstanceState)
    {
        // Only passes through to the superclass. All setup is done in onCreateView.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Shows nothing new when no PlanUsage is stored or no plan matches its planId. The views keep
     * their layout defaults in that case.
     */
    public final void loadPlanStatus()
    {
        // Re-read from storage on every call, replacing any earlier value, null included.
        meterStatus = PlanUsage.load(context);
        if (meterStatus == null)
        {
            return;
        }
        // Replaces the argument plan with the one matching planId. When no plan matches, plan
        // becomes null, the branch below is skipped and the views keep their previous content.
        plan = Plan.loadByPlanId(context, meterStatus.planId);
        // meterStatus is already known to be non-null here, so only the plan lookup decides this
        // branch.
        if (meterStatus != null && plan != null) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // startTime is held in seconds, so it is scaled to milliseconds before it is compared
            // with currentTime.
            long endTime = meterStatus.startTime * 1000L;
             Date todayDate = new Date();
             Date planStartDate =  new Date(endTime);

            // Both dates are formatted in the device's default time zone, so the same-day test
            // compares local calendar days.
            SimpleDateFormat sFormatter = new SimpleDateFormat("yyyyMMdd");
            String todayDateStr = sFormatter.format(todayDate);
            String startDateStr = sFormatter.format(planStartDate);

            boolean bPlanStart = false;

            // Counts as started on the start's local calendar day, even before the start hour, or
            // at any moment after the start time. A plan starting at 18:00 today is already
            // treated as started at 09:00.
            if(todayDateStr.equals(startDateStr) || currentTime > endTime){
                bPlanStart = true;
            }

            AppLog.getInstance().logInfo(TAG, "planstart:" + bPlanStart);
            if (bPlanStart)
            {
                // Text views are filled before the meter is animated. Both steps read meterStatus
                // and plan.
                showRemainingUsage();
                updateMeter();
            }
            else
            {
                showWaitingPeriod();
                resetMeter();
            }
        }
    }

    /**
     * Meter state before the plan starts: every ring at 0 of 100. The outer ring is dropped only
     * for CODE_4 plans with no totalUnit.
     */
    private void resetMeter()
    {
        // The same duration, visibility flags and ring styling are used in updateMeter, so both
        // states look alike apart from the values.
        meter.setAnimationDuration(1200);
        meter.hideValueText(false);
        meter.hideCenterCircle(false);

        // default color
        if (plan.planType == Plan.CODE_4)
        {
            // A CODE_4 plan without a data allowance has nothing to draw on the outer ring, so the
            // ring is turned off.
            if (plan.totalUnit > 0)
            {
                meter.setShowOuterRing(true);
                meter.setRingWidth(26);
                meter.setRingColors("#9E877C", "#EDE7E4");
                meter.setRingValue(0, 100);
            }
            else
            {
                meter.setShowOuterRing(false);
            }
            meter.hideInnerRing(false);
        }
        else
        {
            meter.setShowOuterRing(true);
            meter.hideInnerRing(false);
            meter.setRingWidth(26);
            meter.setRingColors("#9E877C", "#EDE7E4");
            meter.setRingValue(0, 100);
        }

        // The centre value starts at 0 of 100 on every path, with the same final flag that
        // updateMeter passes.
        meter.setValue(0, 100, true);
    }

    /**
     * Countdown layout. The title becomes the start date, remainTotal shows the expiry date, and
     * the day and hour fields count down to the start.
     */
    private void showWaitingPeriod()
    {
        // Layout
        dailyButton.setVisibility(View.GONE);
        // The countdown row replaces the daily button, the sub row and the remaining-day fields.
        dayLeftLayout.setVisibility(View.VISIBLE);
        subRemainLayout.setVisibility(View.GONE);
        // Hidden here, then made visible again a few lines below to carry the start date. The
        // later setVisibility call is the one that takes effect.
        remainMb.setVisibility(View.GONE);
        remainPercent.setVisibility(View.GONE);
        remainDayLayout.setVisibility(View.GONE);

        // Plan not started yet
        remainMb.setVisibility(View.VISIBLE);
        remainPercent.setVisibility(View.GONE);
        // remainMb is reused here to hold the start date text instead of a data amount.
        remainTitle.setText(getString(R.string.title_start_day));

        Calendar startCal = Calendar.getInstance();
        // startTime is in seconds and is scaled to milliseconds, as in loadPlanStatus.
        startCal.setTime(new Date(meterStatus.startTime * 1000L));

        // The dashed pattern is for display only; loadPlanStatus uses yyyyMMdd just for comparing
        // days.
        SimpleDateFormat sFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String nowDateStr = sFormatter.format(new Date(startCal.getTimeInMillis()));
        remainMb.setText(nowDateStr);

        // Expiry is the start plus noOfDay calendar days, so a start late in a month rolls over
        // into the next month.
        startCal.add(Calendar.DAY_OF_MONTH, plan.noOfDay);
        // The label and the expiry date are joined with a newline so they stack inside
        // remainTotal.
        remainTotal.setText(getString(R.string.title_expire_date) + "\n" + sFormatter.format(new Date(startCal.getTimeInMillis())));

        // Day Left
        int hoursLeft = meterStatus.hoursLeft;
        // Integer division drops the partial day, for example 30 hours gives 1.
        int days = hoursLeft / 24;
        // Under one day the whole of hoursLeft is shown as hours, for example 5 gives 5 h with the
        // day fields hidden.
        int hour = hoursLeft;

        // The plural is picked from the full hoursLeft, not from the hour value shown. For
        // example, 50 hours shows 2 with the form chosen for 50.
        waitHourUnit.setText(getResources().getQuantityString(R.plurals.title_hours, hoursLeft));

        if (hoursLeft < 24)
        {
            // Less than one day left
            waitDay.setVisibility(View.GONE);
            waitDayUnit.setVisibility(View.GONE);
        }
        else
        {
            waitDay.setVisibility(View.VISIBLE);
            waitDayUnit.setVisibility(View.VISIBLE);
            // The shown count is days minus meterStatus.totalDays. For example, hoursLeft 240 with
            // totalDays 3 gives days 10 and shows 7.
            waitDay.setText(String.valueOf(days - meterStatus.totalDays));
            // The day plural is chosen from the same difference that is shown above.
            waitDayUnit.setText(getResources().getQuantityString(R.plurals.plan_status_day, days - meterStatus.totalDays));
            // Leaves only the part of the last day, for example hoursLeft 50 gives days 2 and hour
            // 2.
            hour = hoursLeft - days * 24;
        }

        waitHour.setText(String.valueOf(hour));
    }

    /**
     * Layout once the plan has started. CODE_4 plans lead with time remaining and put data used in
     * the sub row. Other plans lead with data remaining and put time remaining in the sub row.
     */
    private void showRemainingUsage()
    {
        // Layout
        dailyButton.setVisibility(View.VISIBLE);
        // The mirror of showWaitingPeriod's layout: the daily button returns and the countdown row
        // goes away.
        dayLeftLayout.setVisibility(View.GONE);
        remainLayout.setVisibility(View.VISIBLE);

        if (plan.planType == Plan.CODE_4)
        {
            remainTitle.setText(getString(R.string.plan_status_total_remain_day));
            subRemainLayout.setVisibility(View.GONE);
            remainDayLayout.setVisibility(View.VISIBLE);
            // CODE_4 leads with time, so the data amount and percentage fields of the main row are
            // hidden.
            remainMb.setVisibility(View.GONE);
            remainPercent.setVisibility(View.GONE);
            // The plan length in days, followed by the day plural chosen from the same number.
            remainTotal.setText(String.valueOf(meterStatus.totalDays) + getResources().getQuantityString(R.plurals.plan_status_day, meterStatus.totalDays));

            // minutesLeft split, for example 1500 gives hours 25, days 1 and min 0. The day is
            // then taken out below, giving 1 day 1 h 0 min.
            int hoursLeft = meterStatus.minutesLeft;
            int hours = hoursLeft / 60;
            int days = hoursLeft / 24 / 60;
            // min is what is left below one hour, for example 1530 minutes gives hours 25 and min
            // 30.
            int min = hoursLeft - hours * 60;

            // Strictly greater: 1470 minutes gives hours 24 and stays as 24 h 30 min with no day
            // field.
            if (hours > 24)
            {
                // Whole days are taken out of the hour count, for example 2930 minutes gives hours
                // 48, then days 2 and hours 0.
                hours = hours - days * 24;
                remainDay.setVisibility(View.VISIBLE);
                remainDayUnit.setVisibility(View.VISIBLE);
                remainDay.setText(String.valueOf(days));
            }
            else
            {
                remainDay.setVisibility(View.GONE);
                remainDayUnit.setVisibility(View.GONE);
            }

            remainHour.setText(String.valueOf(hours));
            remainMin.setText(String.valueOf(min));

            // The data row appears only when the plan also carries a data allowance.
            if (plan.totalUnit > 0)
            {
                // The sub row shows data used against total data, so its day fields stay hidden.
                subRemainDayLayout.setVisibility(View.GONE);
                subRemainLayout.setVisibility(View.VISIBLE);
                subRemain.setText(getString(R.string.plan_status_total_data_usage));
                subRemainMb.setVisibility(View.VISIBLE);
                // Data sizes are formatted with getActivity(), not the stored application context,
                // so the fragment must still be attached when this runs.
                subRemainMb.setText(MiscUtils.formatDataSize(getActivity(), meterStatus.unitUsed ));
                subRemainTotal.setText(MiscUtils.formatDataSize(getActivity(), meterStatus.totalUnit ));
            }
        }
        else
        {
            remainTitle.setText(getString(R.string.plan_status_total_remain_data));
            // Non-CODE_4 plans lead with data, so the main row's day fields are hidden.
            remainDayLayout.setVisibility(View.GONE);

            // show the remaining usage
            remainMb.setVisibility(View.VISIBLE);
            remainPercent.setVisibility(View.VISIBLE);
            // Remaining data is totalUnit minus unitUsed, for example 1200 and 900 give 300.
            remainMb.setText(MiscUtils.formatDataSize(getActivity(), meterStatus.totalUnit - meterStatus.unitUsed ));
            // %.0f rounds to a whole number, for example 24.6 is shown as "( 25% )".
            remainPercent.setText("( " + String.format("%.0f", percentage(meterStatus.totalUnit - meterStatus.unitUsed, meterStatus.totalUnit)) + "% )");
            // The full data allowance is shown next to the remaining amount.
            remainTotal.setText(MiscUtils.formatDataSize(getActivity(), meterStatus.totalUnit));

            subRemainLayout.setVisibility(View.VISIBLE);
            // The sub row shows time left with its day fields, so the data amount is hidden.
            subRemainDayLayout.setVisibility(View.VISIBLE);
            subRemainMb.setVisibility(View.GONE);

            // Same minutes split as the CODE_4 branch, for example 1500 becomes 1 day 1 h 0 min.
            int hoursLeft = meterStatus.minutesLeft;
            int hours = hoursLeft / 60;
            int days = hoursLeft / 24 / 60;
            int min = hoursLeft - hours * 60;

            // The same strictly-greater rule as the CODE_4 branch: exactly 24 hours stays in
            // hours.
            if (hours > 24)
            {
                hours = hours - days * 24;
                subRemainDay.setVisibility(View.VISIBLE);
                subRemainDayUnit.setVisibility(View.VISIBLE);
                subRemainDay.setText(String.valueOf(days));
            }
            else
            {
                subRemainDay.setVisibility(View.GONE);
                subRemainDayUnit.setVisibility(View.GONE);
            }

            subRemainHour.setText(String.valueOf(hours));
            subRemainMin.setText(String.valueOf(min));
            // The sub row's total is the plan length in days with its plural.
            subRemainTotal.setText(String.valueOf(meterStatus.totalDays) + getResources().getQuantityString(R.plurals.plan_status_day, meterStatus.totalDays));
        }
    }

    /**
     * Ratio as a percentage, for example 300 of 1200 gives 25.0.
     */
    private static float percentage(float val, float maxVal)
    {
        // Float division, so maxVal 0 gives Infinity or NaN rather than throwing.
        return (val / maxVal) * 100f;
    }

    /**
     * Meter state after the plan starts, on a 0 to 100 scale. For CODE_4 plans the centre shows
     * time left and the ring shows data used. For other plans the centre shows data left and the
     * ring shows days left.
     */
    private void updateMeter()
    {
        meter.setAnimationDuration(1200);
        meter.hideValueText(false);
        meter.hideCenterCircle(false);

        if (plan.planType == Plan.CODE_4)
        {
            if (plan.totalUnit > 0)
            {
                meter.setShowOuterRing(true);
                meter.setRingWidth(26);
                meter.setRingColors("#9E877C", "#EDE7E4");
                // The outer ring shows data used, for example 900 of 1200 gives 75.
                meter.setRingValue(percentage(meterStatus.unitUsed, meterStatus.totalUnit), 100);
            }
            else
            {
                meter.setShowOuterRing(false);
            }
            meter.hideInnerRing(false);
            // Hours left over the whole plan length in hours, for example 36 hours of a 3-day plan
            // gives 36 / 72 = 50.
            meter.setValue(percentage(meterStatus.hoursLeft, meterStatus.totalDays * 24f), 100, true);
        }
        else
        {
            meter.setShowOuterRing(true);
            meter.hideInnerRing(false);
            meter.setRingWidth(26);
            meter.setRingColors("#9E877C", "#EDE7E4");
            // For example 5 days left of 10 gives a ring at 50.
            meter.setRingValue(percentage(meterStatus.daysLeft, meterStatus.totalDays), 100);
            // The centre shows data left, for example 300 left of 1200 gives 25.
            meter.setValue(percentage(meterStatus.totalUnit - meterStatus.unitUsed, meterStatus.totalUnit), 100, true);
        }
    }
}
