/*
 * Shows a plan's speed as text, an icon and a VelocimeterView gauge. onCreateView reads the plan
 * from the arguments, binds the views and calls loadPlanStatus. loadPlanStatus reloads PlanUsage
 * and either fills the icon and gauge or, before the plan starts, shows a not-started message with
 * the gauge off. Gauge values are passed as DataTierScale scores, and the gauge maximum comes from
 * the scale's totalCount.
 */
package com.privatro.datamall.page.status;

import android.content.Context;
import android.os.Bundle;
import android.support.util.MiscUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseFragment;
import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.PlanUsage;
import com.privatro.datamall.page.status.statusmeter.DataTierScale;
import com.privatro.datamall.page.status.statusmeter.speedmeter.VelocimeterView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class PlanStatusSpeedFragment extends BaseFragment {




  private static String ARG_PLAN_OBJ = "planObj";
  private static String ARG_MAX_KBPS = "maxkbps";

  private DataTierScale speedConverter;

  private TextView currentSpeedText;
  private ImageView speedIcon;
  private VelocimeterView speedMeter;
  private TextView oriSpeedText;
  private Plan planObj;
  private int maxKbps;

  private PlanUsage userStatus;
  private String logTag = "PlanStatusSpeedFragment";
  private Context context = null;

  public static PlanStatusSpeedFragment newInstance(Plan planObj, int maxKbps) {

    PlanStatusSpeedFragment fragment = new PlanStatusSpeedFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_PLAN_OBJ, planObj);
    args.putInt(ARG_MAX_KBPS, maxKbps);
    fragment.setArguments(args);
    return fragment;
  }

  public PlanStatusSpeedFragment() {

  }

  /**
   * When choosing the icon, speed-up with a positive speed wins over throttling; with neither, the
   * icon is removed from the layout. A currentKbps of 0 is shown as the plan's normal speed.
   */
  private void updateSpeedIcon() {
    if (userStatus.isSpeedUp && userStatus.speedUpKbps > 0) {
      speedIcon.setVisibility(View.VISIBLE);
      speedIcon.setImageResource(R.drawable.icon_speedup);
    } else if (userStatus.isThrottled) {
      speedIcon.setVisibility(View.VISIBLE);
      speedIcon.setImageResource(R.drawable.icon_speeddown);
    } else {
      speedIcon.setVisibility(View.GONE);
    }

    long currentKbps = (userStatus.currentKbps == 0) ? planObj.normalKbps : userStatus.currentKbps;
    currentSpeedText.setText(MiscUtils.formatSpeed(getActivity(), currentKbps));

    oriSpeedText.setText(MiscUtils.formatSpeed(getActivity(), planObj.normalKbps));
  }

  /**
   * Every gauge call takes scores, not raw kbps. During speed-up the track marks the normal speed;
   * if throttling is also on, a level mark is placed at the after-throttle speed with
   * STATE_CONNECTED, otherwise STATE_CONNECTING is used. Throttling alone marks the normal speed
   * and uses STATE_LOADING. The idle case applies the same 0-to-normal-speed fallback as the text.
   */
  private void updateSpeedMeter() {
    speedMeter.setMaxValue(speedConverter.totalCount);

    float speedValue;

    if (userStatus.isSpeedUp && userStatus.speedUpKbps > 0) {
      float trackValue = DataTierScale.toScore(planObj.normalKbps);
      speedMeter.setTrackValue(trackValue);

      speedValue = DataTierScale.toScore(userStatus.currentKbps);
      if (userStatus.isThrottled) {
        float levelValue = DataTierScale.toScore(planObj.afterThrottleKbps);
        speedMeter.setLevelValue(levelValue);

        speedMeter.setValue(speedValue, true, VelocimeterView.STATE_CONNECTED);
      } else {
        speedMeter.setValue(speedValue, true, VelocimeterView.STATE_CONNECTING);
      }
    } else if (userStatus.isThrottled) {
      float trackValue = DataTierScale.toScore(planObj.normalKbps);
      speedMeter.setTrackValue(trackValue);

      speedValue = DataTierScale.toScore(userStatus.currentKbps);
      speedMeter.setValue(speedValue, true, VelocimeterView.STATE_LOADING);
    } else {
      long currentKbps = (userStatus.currentKbps == 0) ? planObj.normalKbps : userStatus.currentKbps;
      speedValue = DataTierScale.toScore(currentKbps);
      speedMeter.setValue(speedValue, true, VelocimeterView.STATE_IDLE);
    }
  }

  /**
   * Reloads usage on each call and writes to the views bound in onCreateView, so it must not run
   * before they are set. Example: a start later today still counts as started, because the two
   * yyyyMMdd strings match.
   */
  public  void loadPlanStatus(){
    userStatus = PlanUsage.load(this.context);
    boolean isPlanStart = false;

    long nowTime = Calendar.getInstance().getTimeInMillis();
    long startTime = userStatus.startTime*1000;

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
    if(isPlanStart){
      updateSpeedIcon();
      updateSpeedMeter();
    }
    else{
      currentSpeedText.setText(getStringRes(R.string.plan_status_not_start));
      // Before the start, the gauge is set to 1 with STATE_OFF, and the icon and normal-speed text
      // keep their layout values.
      speedMeter.setValue(1,false,VelocimeterView.STATE_OFF);
}
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    speedConverter = new DataTierScale();
    planObj = getArguments().getParcelable(ARG_PLAN_OBJ);
    maxKbps = getArguments().getInt(ARG_MAX_KBPS, 0);
    View v = inflater.inflate(
        R.layout.fragment_planstatus_speed, container, false);
    speedIcon = (ImageView) v.findViewById(R.id.iv_planspeed);
    currentSpeedText = (TextView) v.findViewById(R.id.tv_planspeed_current);
    oriSpeedText = (TextView) v.findViewById(R.id.tv_planspeed_ori);

    speedMeter = (VelocimeterView) v.findViewById(R.id.planstatus_speed);
    speedMeter.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    this.context = getActivity().getApplicationContext();
    loadPlanStatus();
    return v;
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);



  }

  @Override
  public void onResume() {
    super.onResume();
  }


  /**
   * This can run before onCreateView, while speedMeter is still null, so it returns in that case.
   * It also returns when the page is visible and resumed. Otherwise it resets the gauge to 0.1 in
   * the idle state.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    if ((isVisibleToUser && isResumed()) || speedMeter == null) {
      return;
    }

    speedMeter.setValue(0.1f, false, VelocimeterView.STATE_IDLE);
  }
}
