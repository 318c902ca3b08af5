/*
 * Builds a read-only status page for the plan passed in as a Parcelable argument. onCreateView
 * does all the work in one pass. It loads the current PlanUsage and queries the transaction table
 * for purchases bound to that usage's transaction id. It then renders those purchases, which also
 * totals their add-on amounts into addonDays, and fills the country, speed, expiry and total
 * sections. The total section reads addonDays, so the purchase rendering has to run first; it also
 * needs context, which is set just before.
 */
package com.privatro.datamall.page.status;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.util.MiscUtils;
import android.support.v4.content.CursorLoader;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseFragment;
import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.PlanUsage;
import com.privatro.datamall.data.SelectedPlan;
import com.privatro.datamall.data.TransactionTable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class PlanStatusDetailFragment extends BaseFragment {


    private static String ARG_PLAN_OBJ = "planObj";
    private String logTag = "PlanStatusDetail";
    private Plan planObj;
    private TextView expiryText;
    private TextView countyText;
    private ImageView countyIcon;

    private TextView oriSpeedText;

    private TextView totalTitleText;

    private TextView totalValueText;

    private LinearLayout fareUsageLayout;
    private TextView fairUsageText;
    private LinearLayout purchasedPackageLayout;
    private LinearLayout purchasedPlanLayout;

    private TextView fairDetailText;

    private Context context = null;


    private PlanUsage userStatus;
    /**
     * Sum of add-on amounts from purchased plans. It is rebuilt by renderPurchasedPlans and read
     * by the total section of onCreateView; a value of zero means no basic-plus-add-on breakdown
     * is shown.
     */
    private int addonDays = 0;
    private List<SelectedPlan> purchasedPlans;



    /**
     * Stores the plan in the argument bundle, so a fragment recreated by the framework still finds
     * it under the key that onCreateView reads.
     */
    public static PlanStatusDetailFragment newInstance(Plan planObj) {

        PlanStatusDetailFragment fragment = new PlanStatusDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PLAN_OBJ, planObj);
        fragment.setArguments(args);
        return fragment;
    }

    public PlanStatusDetailFragment() {

    }

    /**
     * Works in two passes over the same list. The first pass loads each purchase's Plan and finds
     * the latest purchase date among CODE_102 plans while a speed-up is active. The second pass
     * adds up the add-on amounts and inflates one row per purchase. Index i lines up across
     * purchasedPlans and plans because plans was filled in the same order.
     */
    private void renderPurchasedPlans(List<SelectedPlan> purchasedPlans) {

        purchasedPlanLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        List<Plan> plans = new ArrayList<Plan>();
        long lastPurchasedActivePlan = -1;

        // Reset so that a repeat call does not add onto an earlier total.
        this.addonDays = 0;
        for (SelectedPlan x : purchasedPlans) {

            Plan plan = Plan.loadByPlanId(this.context, x.planId);
            // Tracked only while speed-up is on with a positive speed; otherwise it stays -1 and
            // no row matches it. Example: CODE_102 purchases dated 100 and 200 leave 200.
            if (userStatus.isSpeedUp && userStatus.speedUpKbps > 0
                    && plan.planType == Plan.CODE_102 && lastPurchasedActivePlan < x.purchaseDate) {
                lastPurchasedActivePlan = x.purchaseDate;
            }
            plans.add(plan);
        }

        for (int i = 0; i < purchasedPlans.size(); i++) {
            // CODE_100 plans add their noOfDay and CODE_101 plans add their totalUnit; other types
            // add nothing. Example: a 7-day CODE_100 and a CODE_101 with totalUnit 500 give 507.
            if (plans.get(i).planType == Plan.CODE_100) {
                this.addonDays += plans.get(i).noOfDay;
            } else if (plans.get(i).planType == Plan.CODE_101) {
                this.addonDays += plans.get(i).totalUnit;

            }

            View v = inflater.inflate(R.layout.list_item_plan_status, null);

            TextView planName = (TextView) v.findViewById(R.id.tv_item_purchased_planname);
            TextView price = (TextView) v.findViewById(R.id.tv_item_purchased_plandata);
            TextView tvActive = (TextView)v.findViewById(R.id.tv_item_purchased_active);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // purchaseDate is in seconds, so it is scaled to milliseconds before formatting in the
            // device's default time zone.
            String strDate = sdf.format(purchasedPlans.get(i).purchaseDate * 1000L);
            price.setText(strDate);
            if (plans.get(i).planType != Plan.CODE_102) {
                tvActive.setVisibility(View.GONE);
                planName.setText(plans.get(i).planName);
            } else {

                planName.setText(plans.get(i).planName);

                if (userStatus.isSpeedUp && userStatus.speedUpKbps > 0) {
                    // The match is by timestamp, so two CODE_102 purchases sharing the latest date
                    // would both show the active tag.
                    if (lastPurchasedActivePlan == purchasedPlans.get(i).purchaseDate) {
                        tvActive.setVisibility(View.VISIBLE);
                    }
                    else{tvActive.setVisibility(View.GONE);}

                } else {
                    tvActive.setVisibility(View.GONE);
                }

            }


           purchasedPlanLayout.addView(v);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        planObj = getArguments().getParcelable(ARG_PLAN_OBJ);
        View v = inflater.inflate(
                R.layout.fragment_planstatus_detail, container, false);


        countyIcon = (ImageView) v.findViewById(R.id.iv_planstatus_county);

        countyText = (TextView) v.findViewById(R.id.tv_planstatus_county);
        expiryText = (TextView) v.findViewById(R.id.tv_planstatus_expiry);
        oriSpeedText = (TextView) v.findViewById(R.id.tv_planstatus_ori_speed);

        totalTitleText = (TextView) v.findViewById(R.id.tv_planstatus_totaltitle);
        totalValueText = (TextView) v.findViewById(R.id.tv_planstatus_totalvalue);
        fareUsageLayout = (LinearLayout) v.findViewById(R.id.ll_planstatus_fareusage);
        fairUsageText = (TextView) v.findViewById(R.id.tv_planstatus_fairusage);
        purchasedPackageLayout = (LinearLayout) v.findViewById(R.id.ll_planstatus_purchased_package);
        purchasedPlanLayout = (LinearLayout)v.findViewById(R.id.ll_purchasedplan);
        fairDetailText = (TextView) v.findViewById(R.id.tv_planstatus_fairdetail);
        // The application context is used later for inflating rows, loading plans and formatting
        // speeds.
        this.context = getActivity().getApplicationContext();
        userStatus = PlanUsage.load(getActivity());
        purchasedPlans = new ArrayList<SelectedPlan>();
        // Calling loadInBackground directly runs the query synchronously on the current thread
        // while the view is being built. The selection keeps rows whose bindtransactionId equals
        // the loaded usage's transaction id.
        CursorLoader cursorLoader = new CursorLoader(getActivity(), TransactionTable.CONTENT_URI, null, "bindtransactionId = " + userStatus.transactionId, null, null);
        Cursor mCursor = cursorLoader.loadInBackground();
        // With no rows the cursor is already past the end after moveToFirst, so the loop is
        // skipped and the list stays empty.
        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {

            purchasedPlans.add(SelectedPlan.fromCursor(mCursor));
            mCursor.moveToNext();
        }
        mCursor.close();
        // With no purchases the section is hidden and renderPurchasedPlans is skipped, so
        // addonDays is not recomputed.
        if (purchasedPlans.size() == 0) {

            this.purchasedPackageLayout.setVisibility(View.GONE);

        } else {
            this.purchasedPackageLayout.setVisibility(View.VISIBLE);
            renderPurchasedPlans(purchasedPlans);
        }


        countyIcon.setVisibility(View.GONE);
        planObj.countryIso.toLowerCase();
        countyText.setText(planObj.countryName);

        // speed
        String oriSpeed = MiscUtils.formatSpeed(context, planObj.normalKbps);
        boolean isPlanStart = false;

        long nowTime = Calendar.getInstance().getTimeInMillis();
        // startTime is stored in seconds, and multiplying by 1000 makes it comparable with nowTime
        // in milliseconds. Example: a start later today still counts, because the two yyyyMMdd
        // strings match even though nowTime is earlier.
        long startTime = userStatus.startTime * 1000;

        Date date = new Date();
        Date curDate = new Date(startTime);
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");

        // the plan has started if it starts today or its start time has passed
        if (df.format(date).equals(df.format(curDate))) {
            isPlanStart = true;
        }


        if (nowTime > startTime) {
            isPlanStart = true;
        }
        AppLog.getInstance();
        AppLog.logInfo(logTag,"planstart:"+isPlanStart );
        // The speed note is added only after the start. Speed-up takes priority over throttling,
        // and both notes show the current speed.
        if (isPlanStart) {
            if (userStatus.isSpeedUp && userStatus.speedUpKbps > 0) {

                oriSpeed += "\n(" + String.format(getStringRes(R.string.plan_status_accelerate), MiscUtils.formatSpeed(context, (long) userStatus.currentKbps)) + ")";
            } else if (userStatus.isThrottled) {

                oriSpeed += "\n(" + String.format(getStringRes(R.string.plan_status_decelerate), MiscUtils.formatSpeed(context, (long) userStatus.currentKbps)) + ")";
            }
        }
        oriSpeedText.setText(oriSpeed);

        // days
        Calendar c = Calendar.getInstance();
        // The expiry is the start date plus noOfDay calendar days, always shown as 23:59 of that
        // day; for example, a 30-day plan starting on day D shows day D+30.
        long expiryTime = userStatus.startTime;

        c.setTime(new Date(expiryTime * 1000));
        c.add(Calendar.DATE, planObj.noOfDay);
        date = new Date(c.getTimeInMillis());
        expiryText.setText(DateFormat.format("yyyy-MM-dd", date) + " 23:59");



        // CODE_4 plans are measured in days. The total shows usage totalDays and, when there are
        // add-ons, a breakdown of the basic noOfDay plus addonDays, each with its plural day
        // label.
        if (planObj.planType == Plan.CODE_4) {
            totalTitleText.setText(getStringRes(R.string.title_total_days));

            if (this.addonDays > 0) {
                totalValueText.setText(String.format("%s %s\n(%s %s %s + %s %s %s)", this.userStatus.totalDays, this.getString(R.string.title_days), this.getStringRes(R.string.title_basic), this.planObj.noOfDay, this.getResources().getQuantityString(R.plurals.plan_status_day, this.planObj.noOfDay), this.getStringRes(R.string.title_addon), this.addonDays, this.getResources().getQuantityString(R.plurals.plan_status_day, this.addonDays)));
            } else {
                totalValueText.setText(String.format("%s %s", this.userStatus.totalDays, this.getResources().getQuantityString(R.plurals.plan_status_day, this.userStatus.totalDays)));
            }


            // The fair-usage section shows only when the throttle type is not CODE_0. CODE_1 gets
            // the daily label and any other value gets the accumulated label, followed by the
            // throttle limit and the speed after throttling.
            String throttleType = String.valueOf(this.planObj.planThrottleType);
            String throttledLabel;
            if ((this.planObj.planType == Plan.CODE_4) && (!throttleType.equals(String.valueOf(Plan.CODE_0)))) {
                fareUsageLayout.setVisibility(View.VISIBLE);
                if (throttleType.equals(String.valueOf(Plan.CODE_1))) {

                    throttledLabel = getStringRes(R.string.title_throttle_daily);
                } else {
                    throttledLabel = getStringRes(R.string.title_throttle_accumulated);
                }
                fairUsageText.setText(throttledLabel + " " + MiscUtils.formatDataSize(getActivity(), this.planObj.throttleLimitMb));
                fairDetailText.setVisibility(View.VISIBLE);
                fairDetailText.setText(String.format(getStringRes(R.string.plan_status_fair_detail), MiscUtils.formatSpeed(getActivity(), this.planObj.afterThrottleKbps)));

            } else {

                fareUsageLayout.setVisibility(View.GONE);
                fairDetailText.setVisibility(View.GONE);
            }

        } else {

            totalTitleText.setText(getStringRes(R.string.title_total_minutes));
            fareUsageLayout.setVisibility(View.GONE);
            fairDetailText.setVisibility(View.GONE);
            totalValueText.setText(MiscUtils.formatDataSize(getActivity(), userStatus.totalUnit));

            if (this.addonDays > 0) {
                String top = MiscUtils.formatDataSize(getActivity(), userStatus.totalUnit);
                String buttom = MiscUtils.formatDataSize(getActivity(), this.planObj.totalUnit);
                String addon = MiscUtils.formatDataSize(getActivity(), this.addonDays);
                totalValueText.setText(String.format("%s\n( %s %s + %s %s )",top,getStringRes(R.string.title_basic),buttom,getStringRes(R.string.title_addon),addon));
            }else {
                totalValueText.setText(MiscUtils.formatDataSize(getActivity(), userStatus.totalUnit));
            }
        }

        return v;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }


}
