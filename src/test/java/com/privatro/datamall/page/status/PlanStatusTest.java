/*
 * Checks the plan status screens for a Subscriber who signs up on the server and buys plans there.
 * openMeter brings the app back to the front, waits until the home meter has loaded the plan, and
 * taps through to PlanStatusArcActivity. From there, tests open the tabbed PlanStatusActivity and
 * the daily chart. They record usage with user.server.use, refresh, and compare the shown text
 * with numbers recomputed from PlanUsage.load. Arc sweeps are captured by arcsDrawnBy through a
 * recording Canvas, and ending the server session drives the failure paths.
 */
package com.privatro.datamall.page.status;

import static com.privatro.datamall.page.transaction.Screens.confirm;
import static com.privatro.datamall.page.transaction.Screens.shownBy;
import static com.privatro.datamall.page.transaction.Screens.tap;
import static com.privatro.datamall.page.transaction.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppHost;
import com.privatro.datamall.MainActivity;
import com.privatro.datamall.data.PlanUsage;
import com.privatro.datamall.page.login.SignInFragment;
import com.privatro.datamall.page.status.statusmeter.DataTierScale;
import com.privatro.datamall.page.transaction.Subscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The jobs of plan status, run from the home screen's meter on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PlanStatusTest {
    /**
     * One mebibyte (1 << 20 bytes), so 768 * MB asks the server to record 768 MB of use.
     */
    private static final long MB = 1 << 20;

    /** The home screen shows the meter once the app is back in front; the user taps it. */
    private static PlanStatusArcActivity openMeter(Subscriber user, String planName) throws Exception {
        // The meter is shown only once the app is back in front, so switchBack must come first.
        AppHost.switchBack();
        View meter = user.main.findViewById(R.id.rl_home_status);
        View reporting = user.main.findViewById(R.id.pb_homeweb);
        // Waits for the progress view to stop being VISIBLE and for planName to appear in the
        // window, so the tap lands on a meter that has loaded this plan.
        AppHost.await(() -> reporting.getVisibility() != View.VISIBLE && shownBy(user.main.getWindow().getDecorView()).contains(planName));
        return tap(user.main, meter);
    }

    /** The arcs that a view draws, {start, sweep} each, once its animations are over. */
    private static List<float[]> arcsDrawnBy(View view) {
        // Runs the main looper three seconds ahead so the arc animations reach their final sweep
        // before the view is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        List<float[]> arcs = new ArrayList<>();
        // A Canvas subclass records each drawArc call as {start, sweep}; every other drawing call
        // goes to Canvas's own methods.
        view.draw(new Canvas() {
            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
                arcs.add(new float[]{start, sweep});
            }
        });
        return arcs;
    }

    @Test
    public void meterShowsTheDataLeftAndRefreshes() throws Exception {
        Subscriber user = Subscriber.signUp();
        String plan = user.buy(102, Subscriber.day(0));
        PlanStatusArcActivity arc = openMeter(user, "Japan 3 GB");
        // A fresh 3 GB plan shows 100 percent left.
        assertEquals("100", text(arc, R.id.tv_planstatus_progress));

        // Using 768 of 3072 MB leaves 2304, which is 75 percent. The progress and description
        // below show exactly those numbers.
        user.server.use(plan, 768 * MB);
        arc.findViewById(R.id.iv_planstatus_refresh).performClick();
        // The refreshing flag stays true until the refresh reply is handled, so reading earlier
        // would see the old values.
        AppHost.await(() -> !arc.refreshing);
        assertEquals("75", text(arc, R.id.tv_planstatus_progress));
        assertEquals("2304 min", text(arc, R.id.tv_planstatus_progress_desc));
    }

    @Test
    public void meterCountsTheDaysBeforeAndAfterTheStart() throws Exception {
        Subscriber user = Subscriber.signUp();
        // The plan starts two days ahead, so the meter counts down to the start. The test pins the
        // shown count at 1 with the singular unit.
        user.buy(101, Subscriber.day(2));
        PlanStatusArcActivity arc = openMeter(user, "Japan 5 days");
        assertEquals("Starts in", text(arc, R.id.tv_planstatus_dayleft));
        assertEquals("1", text(arc, R.id.tv_planstatus_progress));
        assertEquals("day", text(arc, R.id.tv_planstatus_progress_unit));
        // Finishing this meter lets openMeter tap through to a new one for the second purchase.
        arc.finish();

        user.buy(101, Subscriber.day(0));
        arc = openMeter(user, "Japan 5 days");
        // Expected values come from the stored usage, since hours left depend on when the test
        // runs. For example, 100 hours left shows 4 days and 4 hours.
        int hoursLeft = PlanUsage.load(arc).hoursLeft;
        assertEquals("Left", text(arc, R.id.tv_planstatus_dayleft));
        assertEquals(String.valueOf(hoursLeft / 24), text(arc, R.id.tv_planstatus_progress));
        assertEquals("days", text(arc, R.id.tv_planstatus_progress_unit));
        int hours = hoursLeft % 24;
        // A count of one takes the singular word; any other count, zero included, takes the
        // plural.
        assertEquals(hours + (hours == 1 ? " hour" : " hours"), text(arc, R.id.tv_planstatus_progress_hour));
    }

    @Test
    public void aStaleSessionLeadsToSignIn() throws Exception {
        Subscriber user = Subscriber.signUp();
        user.buy(102, Subscriber.day(0));
        PlanStatusArcActivity arc = openMeter(user, "Japan 3 GB");
        // With the session ended, the next refresh fails and shows a dialog. Confirming it starts
        // MainActivity with EXTRA_DIRECT_TO naming SignInFragment.
        user.server.endSession(user.msisdn);
        arc.findViewById(R.id.iv_planstatus_refresh).performClick();
        AppHost.await(AppHost::waitsForUser);
        confirm();
        AppHost.await(() -> shadowOf(arc).peekNextStartedActivity() != null);
        Intent back = shadowOf(arc).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(SignInFragment.class.getSimpleName(), back.getStringExtra("EXTRA_DIRECT_TO"));
    }

    @Test
    public void tabbedStatusShowsUsageSpeedFairUseAndDetails() throws Exception {
        Subscriber user = Subscriber.signUp();
        String plan = user.buy(101, Subscriber.day(0));
        // With 1024 MB used, the daily fair-use figure reads 50.0% and no throttle warning shows.
        // The second 1024 MB below reaches the daily 2048 and shows the warning.
        user.server.use(plan, 1024 * MB);
        PlanStatusArcActivity arc = openMeter(user, "Japan 5 days");
        PlanStatusActivity status = tap(arc, arc.findViewById(R.id.arc_planstatus_progress));
        assertEquals("Japan 5 days", text(status, R.id.tv_planstatus_name));
        assertEquals("50.0%", text(status, R.id.tv_planthrottle_daily_precent));
        assertEquals(View.INVISIBLE, status.findViewById(R.id.ll_planstatus_warming_throttle).getVisibility());

        user.server.use(plan, 1024 * MB);
        status.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        AppHost.await(() -> !status.refreshing);
        PlanUsage usage = PlanUsage.load(status);
        assertEquals(View.VISIBLE, status.findViewById(R.id.ll_planstatus_warming_throttle).getVisibility());

        assertEquals(String.valueOf(usage.minutesLeft / 1440), text(status, R.id.tv_planusage_remain_day));
        // The usage ring sweeps hoursLeft out of the 5-day plan's 120 hours as degrees, drawn from
        // 270 with a negative sweep. For example, 60 hours left gives -180.
        float hoursShare = usage.hoursLeft / 120f * 360f;
        assertTrue(arcsDrawnBy(status.findViewById(R.id.planstatus_usage)).stream()
                .anyMatch(a -> a[0] == 270 && Math.abs(a[1] + hoursShare) < 0.01));

        status.findViewById(R.id.btn_planstatus_menu_speed).performClick();
        // Tab buttons select pager items 1 for speed, 2 for fair use and 3 for details.
        assertEquals(1, status.viewPager.getCurrentItem());
        assertEquals("256 kbps", text(status, R.id.tv_planspeed_current));
        // 20480 kbps shows as 20.5 Mbps: 20480 / 1000 = 20.48, rounded to one decimal.
        assertEquals("20.5 Mbps", text(status, R.id.tv_planspeed_ori));
        List<float[]> gauge = arcsDrawnBy(status.findViewById(R.id.planstatus_speed));
        // The speed gauge spans 220 degrees over a DataTierScale score out of 10000. Arc 1 is the
        // original 20480 kbps and arc 2 the slowed 256 kbps.
        assertEquals(220 * DataTierScale.toScore(20480) / 10000, gauge.get(1)[1], 0.01);
        assertEquals(220 * DataTierScale.toScore(256) / 10000, gauge.get(2)[1], 0.01);

        status.findViewById(R.id.btn_planstatus_menu_throttle).performClick();
        assertEquals(2, status.viewPager.getCurrentItem());
        assertEquals("0.0%", text(status, R.id.tv_planthrottle_daily_precent));
        // After 2048 MB in one day, nothing of the daily allowance remains, hence 0.0% and 0.
        assertEquals("2048", text(status, R.id.tv_planthrottle_daily_used));
        assertEquals("0", text(status, R.id.tv_planthrottle_daily_remain));

        status.findViewById(R.id.btn_planstatus_menu_detail).performClick();
        assertEquals(3, status.viewPager.getCurrentItem());
        assertEquals("5 days", text(status, R.id.tv_planstatus_totalvalue));
        assertEquals("20.5 Mbps\n(slowed down to 256 kbps)", text(status, R.id.tv_planstatus_ori_speed));
    }

    @Test
    public void aPlanWithoutFairUseHasNoFairUsePage() throws Exception {
        Subscriber user = Subscriber.signUp();
        user.buy(301, Subscriber.day(0));
        PlanStatusArcActivity arc = openMeter(user, "Hong Kong 3 days");
        PlanStatusActivity status = tap(arc, arc.findViewById(R.id.arc_planstatus_progress));
        // Plan 301 has no fair-use page, so its tab button is gone and the pager holds three pages
        // instead of four.
        assertEquals(View.GONE, status.findViewById(R.id.btn_planstatus_menu_throttle).getVisibility());
        assertEquals(3, status.pagerAdapter.getCount());
        status.findViewById(R.id.btn_planstatus_menu_detail).performClick();
        // instantiateItem returns the page at the current index, which shows the detail button
        // still selects the detail fragment after the shift.
        assertTrue(status.pagerAdapter.instantiateItem(status.viewPager, status.viewPager.getCurrentItem())
                instanceof PlanStatusDetailFragment);
    }

    @Test
    public void dailyUsageChartsEachDayUsed() throws Exception {
        Subscriber user = Subscriber.signUp();
        String plan = user.buy(102, Subscriber.day(0));
        // 512 MB used in one day gives a single bar of height 512 and leaves 2560 of the 3072.
        user.server.use(plan, 512 * MB);
        PlanStatusArcActivity arc = openMeter(user, "Japan 3 GB");
        PlanStatusActivity status = tap(arc, arc.findViewById(R.id.arc_planstatus_progress));
        PlanStatusDailyActivity daily = tap(status, status.findViewById(R.id.btn_planstatus_daily));
        BarChart chart = daily.findViewById(R.id.chart_planstatus_daily);
        AppHost.await(() -> chart.getVisibility() == View.VISIBLE);
        assertEquals(1, chart.getData().getEntryCount());
        assertEquals(512f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01);
        // The label takes the last two characters of day(0), a slash, then the two before them. An
        // eight-digit string ABCDEFGH would read GH/EF.
        assertEquals(Subscriber.day(0).substring(6) + "/" + Subscriber.day(0).substring(4, 6), chart.getXAxis().getLabel(0));
        assertEquals("512", text(daily, R.id.tv_planstatus_daily_used));
        assertEquals("2560", text(daily, R.id.tv_planstatus_daily_remain));

        // With the session ended, a newly opened daily screen shows the failure text in place of
        // the chart.
        user.server.endSession(user.msisdn);
        PlanStatusDailyActivity again = tap(status, status.findViewById(R.id.btn_planstatus_daily));
        AppHost.await(() -> again.findViewById(R.id.tv_planstatus_fail).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.chart_planstatus_daily).getVisibility());
    }

    @Test
    public void dailyUsageWithoutAMeterShowsTheFailure() {
        AppHost.phone();
        // Started with an empty intent and no signed-in plan, the screen shows the failure text
        // and hides the remaining-data row.
        PlanStatusDailyActivity daily = Robolectric.buildActivity(PlanStatusDailyActivity.class, new Intent()).setup().get();
        assertEquals(View.VISIBLE, daily.findViewById(R.id.tv_planstatus_fail).getVisibility());
        assertEquals(View.GONE, daily.findViewById(R.id.ll_planstatus_daily_remain).getVisibility());
    }
}
