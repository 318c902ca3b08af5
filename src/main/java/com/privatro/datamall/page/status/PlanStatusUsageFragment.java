/*
 * Shows how much of a plan's throttle allowance remains, in either a daily card or a package card
 * depending on the plan's throttle type. onCreateView binds both cards and calls loadUsage, which
 * reloads PlanUsage. Once the plan has started, loadUsage fills the chosen card with showUsage and
 * then animates its bar with animateUsage; before the start, toggleCards shows a not-started
 * message instead. Bar values are megabytes multiplied by 100. onViewCreated then sets the
 * fair-usage text from the plan's after-throttle speed.
 */
package com.privatro.datamall.page.status;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.util.MiscUtils;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseFragment;
import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.PlanUsage;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class PlanStatusUsageFragment extends BaseFragment {


    private static String ARG_PLAN_OBJ = "planObj";
    private String logTag = "PlanStatusUsageFragment";

    private TextView fairDetailText;

    private CardView dailyCard;
    private ProgressBar dailyProgress;
    private TextView dailyPercentText;
    private ExpandableLinearLayout dailyDetailPanel;
    private ImageView dailyIcon;
    private TextView dailyUsedText;
    private TextView dailyRemainText;
    private TextView dailyNotStartText;

    private CardView packageCard;
    private ProgressBar packageProgress;
    private TextView packagePercentText;
    private ExpandableLinearLayout packageDetailPanel;
    private ImageView packageIcon;
    private TextView packageUsedText;
    private TextView packageRemainText;
    private TextView packageNotStartText;

    private Context context = null;

    private Plan planObj;

    private PlanUsage userStatus;
    /**
     * Duration in milliseconds of each progress-bar animation.
     */
    private int animDurationMs = 1000;
    private int startDelayMs = 400;

    private ObjectAnimator progressAnimator;


    /**
     * Animates from the bar's current maximum to the progress value rounded and multiplied by 100,
     * and ProgressUpdateListener copies each frame's value into the bar. Because the start value
     * comes from getMax, showUsage must set the maximum first. Example: a 500 MB limit with 125 MB
     * left runs from 50000 down to 12500.
     */
    private void animateProgress(ProgressBar pb, float progress) {
        float value = (float) (pb.getMax());
        progressAnimator = ObjectAnimator.ofFloat(this, "value", value, Math.round(progress) * 100);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        progressAnimator.setDuration(animDurationMs);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this, pb));
        progressAnimator.start();

    }


    public static PlanStatusUsageFragment newInstance(Plan planObj) {

        PlanStatusUsageFragment fragment = new PlanStatusUsageFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PLAN_OBJ, planObj);
        fragment.setArguments(args);
        return fragment;
    }


    public PlanStatusUsageFragment() {

    }

    /**
     * Before the start, CODE_2 plans show the package card and all other types the daily card. The
     * shown card is emptied: zero bar, blank percentage, hidden detail panel and a visible
     * not-started text.
     */
    private void toggleCards() {

        if (this.planObj.planThrottleType == Plan.CODE_2) {
            this.packageProgress.setMax(0*100);
            this.packageProgress.setProgress(0*100);

            this.dailyCard.setVisibility(View.GONE);
            this.packageCard.setVisibility(View.VISIBLE);

            this.packagePercentText.setText("");
            this.packageDetailPanel.setVisibility(View.GONE);

            this.packageNotStartText.setVisibility(View.VISIBLE);
        } else {
            this.dailyProgress.setMax(0);
            this.dailyProgress.setProgress(0);

            this.dailyCard.setVisibility(View.VISIBLE);
            this.packageCard.setVisibility(View.GONE);

            this.dailyPercentText.setText("");
            this.dailyDetailPanel.setVisibility(View.GONE);

            this.dailyNotStartText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The remaining amount and percentage come from throttleMbLeft. A positive value is used
     * directly; for example, 125 of a 500 MB limit gives 25.0% with 375 used. -1 with throttling
     * on, or any other value of 0 or below, gives 0 left and 0%. -1 without throttling counts the
     * full limit as left, at 100%.
     */
    private void showUsage() {

        int throttleLimitMbLeft = 0;
        float percentage = 100f;
        if (userStatus.throttleMbLeft > 0) {
            throttleLimitMbLeft = userStatus.throttleMbLeft;
            percentage = 100f * ((float) userStatus.throttleMbLeft / planObj.throttleLimitMb);
        } else if ((userStatus.throttleMbLeft == -1 && userStatus.isThrottled) || userStatus.throttleMbLeft != -1) {
            percentage = 0f;
        } else if (userStatus.throttleMbLeft == -1) {
            throttleLimitMbLeft = planObj.throttleLimitMb;
        }


        // CODE_2 selects the package card and any other throttle type the daily card. The bar
        // maximum is the limit times 100, which matches the scale animateProgress uses.
        if (planObj.planThrottleType == Plan.CODE_2) {
            packageProgress.setMax(planObj.throttleLimitMb * 100);
            dailyCard.setVisibility(View.GONE);
            packageCard.setVisibility(View.VISIBLE);

            packagePercentText.setText(String.format("%.1f", percentage) + "%");
            packageUsedText.setText(String.valueOf(planObj.throttleLimitMb - throttleLimitMbLeft));
            packageRemainText.setText(String.valueOf(throttleLimitMbLeft));
            packageDetailPanel.setVisibility(View.VISIBLE);
            packageNotStartText.setVisibility(View.GONE);
        } else {
            dailyProgress.setMax(planObj.throttleLimitMb * 100);
            dailyCard.setVisibility(View.VISIBLE);
            packageCard.setVisibility(View.GONE);

            dailyPercentText.setText(String.format("%.1f", percentage) + "%");
            dailyUsedText.setText(String.valueOf(planObj.throttleLimitMb - throttleLimitMbLeft));
            dailyRemainText.setText(String.valueOf(throttleLimitMbLeft));
            dailyDetailPanel.setVisibility(View.VISIBLE);
            dailyNotStartText.setVisibility(View.GONE);
        }

    }

    /**
     * Repeats the remaining-amount rule from showUsage to get the animation target. The empty
     * middle branch keeps the target at 0 when the value is -1 while throttled.
     */
    private void animateUsage() {
        int throttleLimitMbLeft = 0;
        if (userStatus.throttleMbLeft > 0) {
            throttleLimitMbLeft = userStatus.throttleMbLeft;

        } else if (userStatus.throttleMbLeft == -1 && userStatus.isThrottled ) {

        } else if (userStatus.throttleMbLeft == -1) {
            throttleLimitMbLeft = planObj.throttleLimitMb;
        }


        float progress = 0;

        if (this.planObj.planThrottleType == Plan.CODE_2) {
            progress = throttleLimitMbLeft;
            animateProgress(packageProgress, progress);
        } else {
            progress = throttleLimitMbLeft;
            animateProgress(dailyProgress, progress);
        }


    }

    /**
     * Stops early if the usage or the plan is missing, leaving both cards as laid out. Example: a
     * start later today counts as started because the two yyyyMMdd strings match. showUsage runs
     * before animateUsage so the bar maximum is already set when the animation reads it.
     */
    public void loadUsage() {
        userStatus = PlanUsage.load(context);
        if(userStatus ==null || planObj == null){
            return;// don't load data when usage null
        }

        boolean isPlanStart = false;

        long nowTime = Calendar.getInstance().getTimeInMillis();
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
        AppLog.logInfo(logTag, "planstart:" + isPlanStart);
        if (isPlanStart) {
            showUsage();
            animateUsage();
        } else {
            toggleCards();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(
                R.layout.fragment_planstatus_throttle, container, false);
        // Read before loadUsage runs, which returns early when this is null.
        planObj = getArguments().getParcelable(ARG_PLAN_OBJ);

        this.fairDetailText = (TextView) v.findViewById(R.id.plan_status_fair_detail);

        this.dailyCard = (CardView) v.findViewById(R.id.card_planthrottle_daily);
        this.packageProgress = (ProgressBar) v.findViewById(R.id.pb_planthrottle_package);
        this.packagePercentText = (TextView) v.findViewById(R.id.tv_planthrottle_package_precent);
        this.packageDetailPanel = (ExpandableLinearLayout) v.findViewById(R.id.expand_planthrottle_package_detail);
        this.packageIcon = (ImageView) v.findViewById(R.id.iv_planthrottle_package);
        this.packageUsedText = (TextView) v.findViewById(R.id.tv_planthrottle_package_used);
        this.packageRemainText = (TextView) v.findViewById(R.id.tv_planthrottle_package_remain);
        this.packageNotStartText = (TextView) v.findViewById(R.id.tv_planthrottle_package_notstart);
        this.packageCard = (CardView) v.findViewById(R.id.card_planthrottle_package);

        this.dailyProgress = (ProgressBar) v.findViewById(R.id.pb_planthrottle_daily);
        this.dailyPercentText = (TextView) v.findViewById(R.id.tv_planthrottle_daily_precent);
        this.dailyDetailPanel = (ExpandableLinearLayout) v.findViewById(R.id.expand_planthrottle_daily_detail);
        this.dailyIcon = (ImageView) v.findViewById(R.id.iv_planthrottle_daily);
        this.dailyUsedText = (TextView) v.findViewById(R.id.tv_planthrottle_daily_used);
        this.dailyRemainText = (TextView) v.findViewById(R.id.tv_planthrottle_daily_remain);
        this.dailyNotStartText = (TextView) v.findViewById(R.id.tv_planthrottle_daily_notstart);
        this.context = getActivity().getApplicationContext();

        loadUsage();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The icons are hidden before the null check, so they stay hidden even when no usage was
        // loaded. userStatus was set by loadUsage in onCreateView, which the framework runs first.
        this.packageIcon.setVisibility(View.INVISIBLE);
        this.dailyIcon.setVisibility(View.INVISIBLE);
        if (userStatus == null || planObj == null) {
            return;
        }


        // Fills in the after-throttle speed whichever card is shown.
        fairDetailText.setText(String.format(getStringRes(R.string.plan_status_fair_detail), MiscUtils.formatSpeed(getActivity(), this.planObj.afterThrottleKbps)));

    }
}
