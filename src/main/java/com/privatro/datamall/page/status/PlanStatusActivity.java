/*
 * Shows the status of the saved plan. onCreate loads the stored PlanUsage and the matching Plan,
 * then queries the plans provider for the fastest plan of plantype 102 that is currently listed
 * for the same country and operator, keeping its bandwidth in maxKbps. It then calls updateViews,
 * which sets up the tab buttons, the extend and speed-up area, the pager and the warning banners.
 * The refresh menu item calls PlanManager.reportUsage; when that call returns nonzero, the
 * activity schedules a PlanRefreshTask one second later and shows a dialog. Tab buttons, page
 * changes and the extend buttons are handled by listener classes built with this activity, and
 * openExtendPlanList reads planInfo, subscription and maxKbps, so those must already be filled by
 * onCreate.
 */
package com.privatro.datamall.page.status;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.CursorLoader;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseActivity;
import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.PlanUsage;
import com.privatro.datamall.data.PlansTable;
import com.privatro.datamall.page.browsing.PlanListExtendActivity;
import com.privatro.dmsdk.callback.PlanManager;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import me.relex.circleindicator.CircleIndicator;

import mehdi.sakout.fancybuttons.FancyButton;

public class PlanStatusActivity extends BaseActivity {
    /**
     * Log tag passed to AppLog when getPlanCount logs its selection string.
     */
    String TAG = "PlanStatusActivity";

    ProgressBar progressBar;
    private TextView planNameView;
    private TextView planDescView;
    private TextView updateTimeView;

    private LinearLayout speedUpLayout;

    private LinearLayout throttleWarningLayout;
    private TextView throttleWarningView;

    ViewPager viewPager;
    private CircleIndicator pageIndicator;

    private FancyButton usageButton;
    private FancyButton speedButton;
    private FancyButton throttleButton;
    private FancyButton detailButton;

    private FancyButton extendButton;
    private FancyButton speedUpButton;

    private LinearLayout extendLayout;

    /**
     * Tab indices that match cases 0 to 3 of setMenuSelection and the pager positions used by
     * selectPage.
     */
    private int MENU_USAGE = 0;
    private int MENU_SPEED = 1;
    private int MENU_THROTTLE = 2;
    private int MENU_DETAIL = 3;

    PlanStatusPagerAdapter pagerAdapter;

    Plan subscription;
    PlanUsage planInfo = null;

    /**
     * Stops a second reportUsage call while one is pending; in this class it is cleared only when
     * reportUsage returns a nonzero code.
     */
    boolean refreshing = false;

    // Opens the extend plan list, unless the current plan has not started yet
    static void openExtendPlanList(PlanStatusActivity activity, boolean speedUp) {
        // planInfo.startTime is in seconds, so it is scaled to milliseconds before being compared
        // with the clock; for example, a startTime of 1000 becomes 1,000,000 ms. A plan that has
        // not started gets an alert instead of the extend list.
        if (Calendar.getInstance().getTimeInMillis() < activity.planInfo.startTime * 1000L) {
            SweetAlertDialog dialog = new SweetAlertDialog(activity, 3);
            dialog.setTitleText(activity.getString(R.string.plan_status_not_start));
            dialog.setConfirmText(activity.getString(R.string.general_ok));
            dialog.show();
            return;
        }
        // Extras are passed under literal keys, so the receiver must use the same spelling,
        // including "maxkpbs". The speedUp flag selects "EXTEND_SPEED" instead of "EXTEND_DATA".
        Intent intent = new Intent(activity, PlanListExtendActivity.class);
        intent.putExtra("extendtype", speedUp ? "EXTEND_SPEED" : "EXTEND_DATA");
        intent.putExtra("operatorId", activity.subscription.operatorId);
        intent.putExtra("countryISO", activity.subscription.countryIso);
        intent.putExtra("plantype", String.valueOf(activity.subscription.planType));
        intent.putExtra("maxkpbs", activity.maxKbps);
        intent.putExtra("currentkbps", activity.planInfo.currentKbps);
        intent.putExtra("isSpeedUp", activity.planInfo.isSpeedUp);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_plan_status);
        // The plan is found by the id stored in the saved usage, and the view setup after the view
        // binding depends on that lookup returning a plan.
        planInfo = PlanUsage.load(this);
        subscription = Plan.loadByPlanId(this, planInfo.planId);

        progressBar = (ProgressBar) findViewById(R.id.pb_planstatus_refresh);


        planNameView = (TextView) findViewById(R.id.tv_planstatus_name);
        planDescView = (TextView) findViewById(R.id.tv_planstatus_desc);
        updateTimeView = (TextView) findViewById(R.id.tv_planstatus_update);

        speedUpLayout = (LinearLayout) findViewById(R.id.ll_planstatus_warming_speedup);

        throttleWarningLayout = (LinearLayout) findViewById(R.id.ll_planstatus_warming_throttle);
        throttleWarningView = (TextView) findViewById(R.id.tv_planstatus_warming_throttle);

        viewPager = (ViewPager) findViewById(R.id.vp_planstatus);
        pageIndicator = (CircleIndicator) findViewById(R.id.in_planstatus);

        usageButton = (FancyButton) findViewById(R.id.btn_planstatus_menu_usage);
        speedButton = (FancyButton) findViewById(R.id.btn_planstatus_menu_speed);
        throttleButton = (FancyButton) findViewById(R.id.btn_planstatus_menu_throttle);
        detailButton = (FancyButton) findViewById(R.id.btn_planstatus_menu_detail);

        extendButton = (FancyButton) findViewById(R.id.btn_planstatus_menu_extend);
        speedUpButton = (FancyButton) findViewById(R.id.btn_planstatus_menu_speedup);
        extendLayout = (LinearLayout) findViewById(R.id.ll_planstatus_menu_extend);


        // Each listener receives this activity so it can call back into setMenuSelection,
        // selectPage or openExtendPlanList.
        usageButton.setOnClickListener(new FirstTabClickListener(this));
        speedButton.setOnClickListener(new SecondTabClickListener(this));
        throttleButton.setOnClickListener(new ThirdTabClickListener(this));
        detailButton.setOnClickListener(new FourthTabClickListener(this));

        speedUpButton.setOnClickListener(new ExpandClickListener(this));


        extendButton.setOnClickListener(new CollapseClickListener(this));

        // Without a matching plan, none of the views are filled and maxKbps keeps its initial 0.
        if (subscription != null) {
            // The filter limits rows to the same country and operator, plantype 102, and a listing
            // window that contains the current time.
            String selection = "countryiso = '" + subscription.countryIso + "'";
            selection = selection + " AND operatopid = " + subscription.operatorId;
            selection = selection + " AND plantype = 102";

            // Times are compared as text in the fixed-width "yyyyMMdd HHmmss" form. Because the
            // most significant field comes first and every field is zero-padded, text order
            // matches time order.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HHmmss");
            String currentDtStr = dateFormat.format(new Date());
            currentDtStr = "'" + currentDtStr + "'";
            selection = selection + " AND onlistend >= " + currentDtStr;
            selection = selection + " AND onliststart <= " + currentDtStr;

            // "LIMIT 1" is appended to the sort order so the query returns only the row with the
            // highest bandwidthkbps. The query runs directly in onCreate instead of through a
            // LoaderManager.
            CursorLoader queryUtockup = new CursorLoader(PlanStatusActivity.this, PlansTable.CONTENT_URI, null, selection, null, "bandwidthkbps DESC LIMIT 1");
            Cursor dataUpCursor = queryUtockup.loadInBackground();

            // With no row, the current plan's normalKbps is truncated to an int and used as the
            // ceiling. Otherwise the loop keeps the last row it reads, and because of LIMIT 1 that
            // row has the highest bandwidth.
            if (dataUpCursor.getCount() == 0) {
                maxKbps = (int) subscription.normalKbps;
            } else {
                dataUpCursor.moveToFirst();
                maxKbps = 0;
                while (!dataUpCursor.isAfterLast()) {
                    maxKbps = dataUpCursor.getInt(dataUpCursor.getColumnIndex("bandwidthkbps"));
                    dataUpCursor.moveToNext();
                }
            }
            dataUpCursor.close();

            updateViews();
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_plan_status, menu);

        // The refresh item is forced visible whatever the menu resource sets.
        MenuItem refreshMenu = menu.findItem(R.id.action_refresh);

        refreshMenu.setVisible(true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        if (id == R.id.action_refresh) {
            if (!refreshing) {
                refreshing = true;


                progressBar.setVisibility(View.VISIBLE);
                // The callback object receives the outcome of the report. A return of 0 leaves
                // refreshing set, so something other than this method must clear it.
                int result = PlanManager.getInstance().reportUsage(0, new UsageReportCallback(PlanStatusActivity.this));
                // On a nonzero code the flag is cleared and the retry is scheduled before the
                // dialog is shown. A code of -1002 gets the no-connection title and network
                // message, and every other code gets the info-not-updated message.
                if (result != 0) {
                    refreshing = false;
                    scheduleRefresh(result);
                    if (result == -1002)
                        createDialog(getString(R.string.title_check_network_connection)).setTitleText(getString(R.string.general_noconnect_title)).show();
                    else
                        createDialog(getString(R.string.general_info_not_update)).show();

                }
            }
            // The refresh branch still defers to the superclass, so the base activity also sees
            // the event.
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Speed ceiling taken from the plans query in onCreate and sent to the extend list under
     * "maxkpbs".
     */
    int maxKbps = 0;

    /**
     * Starts on the usage tab and shows the throttle tab only when planThrottleType is nonzero. It
     * shows the speed-up and extend buttons according to provider counts, and builds the pager and
     * warnings only when usage data is present.
     */
    final void updateViews() {
        setMenuSelection(MENU_USAGE);


        if (subscription.planThrottleType == 0) {
            //hide throttle tab
            throttleButton.setVisibility(View.GONE);
        } else {
            //show throttle tab
            throttleButton.setVisibility(View.VISIBLE);
        }

        // Each count is a separate provider query run on the calling thread.
        int speedUpCount = getPlanCount(true);
        int extendCount = getPlanCount(false);

        // The row is hidden only when both counts are zero or less. For example, speedUpCount 0
        // and extendCount 2 leave the row visible with only the extend button showing.
        extendLayout.setVisibility((speedUpCount <= 0 && extendCount <= 0) ? View.GONE : View.VISIBLE);
        speedUpButton.setVisibility(speedUpCount > 0 ? View.VISIBLE : View.GONE);
        extendButton.setVisibility(extendCount <= 0 ? View.GONE : View.VISIBLE);


        if (planInfo != null) {
            updateLastUpdate();

            pagerAdapter = new PlanStatusPagerAdapter(this, getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // A limit of 3 keeps up to three pages on each side of the current one, so all four
            // pages of this pager stay retained.
            viewPager.setOffscreenPageLimit(3);

            pageIndicator.setViewPager(viewPager);

            viewPager.addOnPageChangeListener(new TabPageChangeListener(this));

            updateWarning();
        }
    }

    /**
     * Counts the plans currently listed for the same country and operator. With speed set, it
     * counts plantype CODE_102 plans faster than the current speed, or at least as fast when a
     * speed-up is already active. Otherwise it counts plantype CODE_100 plans when the current
     * plan is CODE_4, and CODE_101 plans in every other case. For example, with currentKbps 512
     * and no speed-up active, a 512 kbps plan is not counted, but it is counted while a speed-up
     * is active.
     */
    private int getPlanCount(boolean speed) {

        String selection = "countryiso = '" + subscription.countryIso + "'";
        selection = selection + " AND operatopid = " + subscription.operatorId;
        if (speed) {
            selection = selection + " AND plantype = " + String.valueOf(Plan.CODE_102);
            if (planInfo.isSpeedUp)
                selection = selection + " AND bandwidthkbps >= " + planInfo.currentKbps;
            else
                selection = selection + " AND bandwidthkbps > " + planInfo.currentKbps;
        } else {
            if (subscription.planType == Plan.CODE_4)
                selection = selection + " AND plantype = " + String.valueOf(Plan.CODE_100);
            else
                selection = selection + " AND plantype = " + String.valueOf(Plan.CODE_101);
        }
        // Uses the same text-comparable timestamp window as onCreate.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HHmmss");
        String currentDtStr = dateFormat.format(new Date());
        currentDtStr = "'" + currentDtStr + "'";
        selection = selection + " AND onlistend >= " + currentDtStr;
        selection = selection + " AND onliststart <= " + currentDtStr;

        AppLog.getInstance();
        // Logs the full selection at warning level.
        AppLog.logWarning(TAG, "mSelection:" + selection);

        CursorLoader cursorLoader = new CursorLoader(PlanStatusActivity.this, PlansTable.CONTENT_URI, null, selection, null, null);
        Cursor mPlans = cursorLoader.loadInBackground();
        return mPlans.getCount();
    }

    /**
     * The chosen tab gets its "_select" drawable and #22a7f0, and the other three get their plain
     * drawable and #9fa4ab. A value outside 0 to 3 leaves every button unchanged.
     */
    final void setMenuSelection(int menu) {
        switch (menu) {
            case 0:
                usageButton.b(R.drawable.icon_planstatus_usage_select);
                usageButton.a(Color.parseColor("#22a7f0"));

                speedButton.b(R.drawable.icon_planstatus_speed);
                speedButton.a(Color.parseColor("#9fa4ab"));

                throttleButton.b(R.drawable.icon_planstatus_fair);
                throttleButton.a(Color.parseColor("#9fa4ab"));

                detailButton.b(R.drawable.icon_planstatus_detail);
                detailButton.a(Color.parseColor("#9fa4ab"));

                break;
            case 1:
                usageButton.b(R.drawable.icon_planstatus_usage);
                usageButton.a(Color.parseColor("#9fa4ab"));

                speedButton.b(R.drawable.icon_planstatus_speed_select);
                speedButton.a(Color.parseColor("#22a7f0"));

                throttleButton.b(R.drawable.icon_planstatus_fair);
                throttleButton.a(Color.parseColor("#9fa4ab"));

                detailButton.b(R.drawable.icon_planstatus_detail);
                detailButton.a(Color.parseColor("#9fa4ab"));

                break;
            case 2:
                usageButton.b(R.drawable.icon_planstatus_usage);
                usageButton.a(Color.parseColor("#9fa4ab"));

                speedButton.b(R.drawable.icon_planstatus_speed);
                speedButton.a(Color.parseColor("#9fa4ab"));

                throttleButton.b(R.drawable.icon_planstatus_fair_select);
                throttleButton.a(Color.parseColor("#22a7f0"));

                detailButton.b(R.drawable.icon_planstatus_detail);
                detailButton.a(Color.parseColor("#9fa4ab"));

                break;
            case 3:
                usageButton.b(R.drawable.icon_planstatus_usage);
                usageButton.a(Color.parseColor("#9fa4ab"));

                speedButton.b(R.drawable.icon_planstatus_speed);
                speedButton.a(Color.parseColor("#9fa4ab"));

                throttleButton.b(R.drawable.icon_planstatus_fair);
                throttleButton.a(Color.parseColor("#9fa4ab"));

                detailButton.b(R.drawable.icon_planstatus_detail_select);
                detailButton.a(Color.parseColor("#22a7f0"));

        }
    }

    /**
     * Both banners are reset to INVISIBLE, which keeps their layout space. At most one banner is
     * then shown, and an active speed-up with minutes left takes precedence over a throttle
     * warning.
     */
    final void updateWarning() {
        speedUpLayout.setVisibility(View.INVISIBLE);
        throttleWarningLayout.setVisibility(View.INVISIBLE);

        // No plan name, description or banner is set when usage is missing or the plan id is not
        // positive.
        if (planInfo == null || planInfo.planId == 0 || planInfo.planId <= 0) {
            return;
        }
        planNameView.setText(subscription.planName);
        planDescView.setText(subscription.operatorName);

        if (planInfo.isSpeedUp && planInfo.speedUpMinLeft > 0) {
            speedUpLayout.setVisibility(View.VISIBLE);
            TextView speedupLeftView = (TextView) findViewById(R.id.tv_planstatus_speedup_left);
            speedupLeftView.setText(String.valueOf(planInfo.speedUpMinLeft));
        } else {
            if (planInfo.isThrottled) {
                throttleWarningLayout.setVisibility(View.VISIBLE);
                TextView throttleView = (TextView) findViewById(R.id.tv_planstatus_warming_throttle);
                // The throttle minutes are joined with the minutes label, and throttleKbps is
                // widened to long for MiscUtils.formatSpeed before both fill the format string.
                String throttleMsg = String.format(getString(R.string.title_throttle_warning), planInfo.throttleMinLeft + getString(R.string.title_minutes), android.support.util.MiscUtils.formatSpeed((Context) this, (long) planInfo.throttleKbps));
                throttleView.setText(throttleMsg);
            }
        }
    }

    /**
     * The Handler is bound to the calling thread's looper, and the PlanRefreshTask runs 1000 ms
     * later with the code that reportUsage returned.
     */
    final void scheduleRefresh(int reason) {
        Handler handler = new Handler();
        handler.postDelayed(new PlanRefreshTask(this, reason), 1000);
    }

    public final void updateLastUpdate() {
        // Unlike startTime, reportTime is passed to Date unscaled, as milliseconds. The text uses
        // a medium date and a short time in the configuration locale.
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, getResources().getConfiguration().locale);
        String dateMessage = dateFormat.format(new Date(planInfo.reportTime));
        updateTimeView.setText(dateMessage);
    }

    /**
     * When planThrottleType equals Plan.CODE_0, the throttle tab is hidden, so pager position 2 is
     * the details page and is remapped to 3. For example, swiping to the third page gives position
     * 2, which becomes 3 and loads nothing. Positions 0 to 2 ask their fragment to reload.
     */
    public final void selectPage(int position) {
        if (subscription.planThrottleType == Plan.CODE_0 && position == 2)
            position = 3;
        switch (position) {
            case 0:
                PlanStatusMeterFragment fragmentUsage = (PlanStatusMeterFragment) pagerAdapter.instantiateItem(viewPager, position);
                fragmentUsage.loadPlanStatus();
                break;
            case 1:
                PlanStatusSpeedFragment fragmentSpeed = (PlanStatusSpeedFragment) pagerAdapter.instantiateItem(viewPager, position);
                fragmentSpeed.loadPlanStatus();
                break;
            case 2:
                PlanStatusUsageFragment fragmentThrottle = (PlanStatusUsageFragment) pagerAdapter.instantiateItem(viewPager, position);
                fragmentThrottle.loadUsage();
                break;
            case 3:
                break;
        }
    }

}
