package com.privatro.datamall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.PaymentForm;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.data.PlanUsage;
import com.privatro.datamall.page.FeedbackFragment;
import com.privatro.datamall.page.browsing.PlanListActivity;
import com.privatro.datamall.page.browsing.PopularCountryGridCTMActivity;
import com.privatro.datamall.page.home.HomeFragment;
import com.privatro.datamall.page.login.LoginActivty;
import com.privatro.datamall.page.messagebox.MessageBoxActivity;
import com.privatro.datamall.page.settings.SettingsFragment;
import com.privatro.datamall.page.status.PlanStatusArcActivity;
import com.privatro.datamall.page.topup.TopupFragment;
import com.privatro.datamall.page.transaction.TransactionActivity;
import com.privatro.datamall.page.tutorial.HowToUseActivity;
import com.privatro.datamall.page.userprofile.UserProfileFragment;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.DateRangeRequest;
import com.privatro.dmsdk.callback.PlanManager;
import com.privatro.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The main screen: home with its mini meter and buttons, the side menu, Back, the SIM guard and
 * the partner's deep link.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Counts users across the tests run in this JVM, so each signIn gets a new number, e.g.
     * 85366110001 first.
     */
    private static int users;
    /**
     * Integer.MIN_VALUE means no answer yet; SDK callbacks write their code here.
     */
    private final int[] answer = {Integer.MIN_VALUE};
    private String transactionId;

    /** Waits for the SDK's answer. */
    private int answer() throws InterruptedException {
        AppHost.await(() -> answer[0] != Integer.MIN_VALUE);
        int code = answer[0];
        // The slot is reset after reading, so the next call waits for a new answer.
        answer[0] = Integer.MIN_VALUE;
        return code;
    }

    /** A new user, signed up by SMS through the SDK as the sign-up screens do; returns the number. */
    private static String signIn() throws Exception {
        String msisdn = String.format("8536611%04d", ++users);
        AppHost.signIn(msisdn);
        return msisdn;
    }

    /** Buys the plan from today by card, which billing confirms. */
    private void buy(StandInServer server, int planId, float cost) throws InterruptedException {
        // The order starts today, in yyyyMMdd form.
        DateRangeRequest order = new DateRangeRequest(planId, new SimpleDateFormat("yyyyMMdd").format(new Date()));
        // makeOrder returns 0 once the request is sent; its callback gives the code and the
        // transaction id that the payment needs.
        assertEquals(0, PlanManager.getInstance().makeOrder(order, (c, id) -> {
            transactionId = id;
            answer[0] = c;
        }));
        assertEquals(0, answer());
        order.transactionId = transactionId;
        // The payment names the order's transaction and its cost.
        order.reference = "MOP";
        order.amount = cost;
        PaymentForm card = new PaymentForm();
        card.setTopupMethodId(1);
        card.setAccountName("Test Holder");
        card.setAccountNumber("4335900000140045");
        card.setExpiryDate("203012");
        card.setExtraIdentifier("123");
        assertEquals(0, PlanManager.getInstance().payByNewCreditCard(order, card, c -> answer[0] = c));
        assertEquals(-15, answer());
        assertTrue(server.markPaid(transactionId));
        assertEquals(0, PlanManager.getInstance().payByNewCreditCard(order, card, c -> answer[0] = c));
        assertEquals(0, answer());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the side menu from the action bar and taps the row. */
    private static void menu(MainActivity main, int row) {
        // Tapping the action bar's home item opens the side menu before the row is tapped.
        shadowOf(main).clickMenuItem(android.R.id.home);
        main.findViewById(row).performClick();
        AppHost.idle();
    }

    /** The rows that the open side menu shows. */
    private static List<String> menuRows(MainActivity main) {
        shadowOf(main).clickMenuItem(android.R.id.home);
        List<String> rows = new ArrayList<>();
        // The rows share menu_home's parent, and collectTexts skips hidden rows, so the list
        // reflects the login state.
        AppHost.collectTexts((View) main.findViewById(R.id.menu_home).getParent(), rows);
        return rows;
    }

    private static Class<?> started(Activity activity) throws ClassNotFoundException {
        // Takes the next plain start off the queue; it throws if nothing was started.
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void drainStarted(Activity activity) {
        // Each plain start also takes one entry from the for-result queue, so earlier starts don't
        // answer a later check.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            shadowOf(activity).getNextStartedActivityForResult();
        }
    }

    private static SweetAlertDialog dialog() {
        // The latest dialog, cast to a SweetAlertDialog.
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm() {
        // Taps the dialog's confirm button and runs what the tap posts.
        dialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        AppHost.idle();
    }

    @Test
    public void homeMeterShowsTheDaysAndHoursLeftOfThePlanAndOpensItsStatus() throws Exception {
        StandInServer server = AppHost.phoneWithServer();
        MainActivity main = AppHost.launch();
        signIn();
        buy(server, 101, 98);

        menu(main, R.id.menu_home);
        // Waits for the meter's plan name, which is filled once the plan's status has arrived.
        AppHost.await(() -> text(main, R.id.tv_home_meter_planname).length() > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_home_status).getVisibility());
        assertEquals("Japan 5 days", text(main, R.id.tv_home_meter_planname));
        assertEquals("Japan", text(main, R.id.tv_meter_country_name));
        // hoursLeft is read back through PlanUsage, so the checks hold whatever time the test runs
        // at.
        int hoursLeft = PlanUsage.load(main).hoursLeft;
        assertTrue(hoursLeft > 4 * 24);
        // Days are whole 24-hour blocks and the rest shows as hours, singular for 1, e.g. 119
        // hours left shows 4 days and 23 hours.
        assertEquals(String.valueOf(hoursLeft / 24), text(main, R.id.tv_home_progress));
        assertEquals("days", text(main, R.id.tv_home_progress_unit));
        assertEquals(hoursLeft % 24 + (hoursLeft % 24 == 1 ? " hour" : " hours"), text(main, R.id.tv_home_progress_hour));
        // The arc is the share of 120 hours, the plan's 5 days, in whole percent: 119 hours gives
        // 99.
        assertEquals(hoursLeft * 100 / 120, ((ArcProgress) main.findViewById(R.id.arc_home_progress)).getProgress());

        // Emptied first, so started reads the status screen and not a start from the launch.
        drainStarted(main);
        main.findViewById(R.id.rl_home_status).performClick();
        assertEquals(PlanStatusArcActivity.class, started(main));
    }

    @Test
    public void meterOfADataPlanShowsThePercentAndTheDataLeft() throws Exception {
        StandInServer server = AppHost.phoneWithServer();
        MainActivity main = AppHost.launch();
        signIn();
        buy(server, 102, 78);

        menu(main, R.id.menu_home);
        AppHost.await(() -> text(main, R.id.tv_home_meter_planname).length() > 0);
        assertEquals("Japan 3 GB", text(main, R.id.tv_home_meter_planname));
        // A fresh data plan shows 100 percent of its 3 GB left.
        assertEquals("100", text(main, R.id.tv_home_progress));
        assertEquals("%", text(main, R.id.tv_home_progress_unit));
        assertEquals("3 GB", text(main, R.id.tv_home_progress_description));
        assertEquals(100, ((ArcProgress) main.findViewById(R.id.arc_home_progress)).getProgress());
    }

    @Test
    public void staleSessionOnTheMeterSignsOutAndOpensSignIn() throws Exception {
        StandInServer server = AppHost.phoneWithServer();
        MainActivity main = AppHost.launch();
        // The session ends at the server while the app still holds it, so the meter's next request
        // meets a stale session.
        server.endSession(signIn());

        menu(main, R.id.menu_home);
        AppHost.await(AppHost::waitsForUser);
        // The meter stays hidden while the dialog waits.
        assertEquals(View.GONE, main.findViewById(R.id.rl_home_status).getVisibility());
        drainStarted(main);
        confirm();
        assertFalse(AuthController.getInstance().isLoggedIn());
        // After confirming, the app is signed out and sign-in opens for a result with request code
        // 34654 and DIRECT_BIND set.
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivty.class.getName(), signIn.intent.getComponent().getClassName());
        assertEquals(34654, signIn.requestCode);
        assertTrue(signIn.intent.getBooleanExtra("DIRECT_BIND", false));
    }

    @Test
    public void homeButtonsOpenTheirScreens() throws Exception {
        AppHost.phoneWithServer();
        MainActivity main = AppHost.launch();
        drainStarted(main);

        main.findViewById(R.id.bt_home_purchase).performClick();
        ShadowActivity.IntentForResult grid = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PopularCountryGridCTMActivity.class.getName(), grid.intent.getComponent().getClassName());
        // The country grid opens for a result with request code 23487.
        assertEquals(23487, grid.requestCode);
        drainStarted(main);

        main.findViewById(R.id.bt_home_intro).performClick();
        assertEquals(MessageBoxActivity.class, started(main));
        main.findViewById(R.id.bt_home_service_detail).performClick();
        assertEquals(HowToUseActivity.class, started(main));
        main.findViewById(R.id.bt_home_introduction).performClick();
        assertEquals(IntroductionActivity.class, started(main));
        main.findViewById(R.id.bt_home_profile).performClick();
        // Profile while signed out opens sign-in with the same request code as the stale-session
        // path.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivty.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(34654, login.requestCode);
    }

    @Test
    public void purchaseResultOpensTheScreenThatTheGridHandsBack() throws Exception {
        AppHost.phoneWithServer();
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.bt_home_purchase).performClick();
        ShadowActivity.IntentForResult grid = shadowOf(main).getNextStartedActivityForResult();
        drainStarted(main);
        // On RESULT_OK the home starts the intent that the grid hands back.
        shadowOf(main).receiveResult(grid.intent, Activity.RESULT_OK, new Intent(main, PlanListActivity.class));
        assertEquals(PlanListActivity.class, started(main));
        // A cancel starts nothing.
        shadowOf(main).receiveResult(grid.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sideMenuFollowsTheLoginStateAndShowsEachScreen() throws Exception {
        StandInServer server = AppHost.phoneWithServer();
        MainActivity main = AppHost.launch();
        // Signed out, the menu has a Sign in row but no Profile, Transactions or Top up.
        assertEquals("[Sign in, Home, Feedback, Settings]", menuRows(main).toString());
        drainStarted(main);
        main.findViewById(R.id.menu_login).performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivty.class.getName(), login.intent.getComponent().getClassName());
        menu(main, R.id.menu_feedback);
        assertTrue(main.currentFragment instanceof FeedbackFragment);
        assertEquals("Feedback", main.getSupportActionBar().getTitle());
        menu(main, R.id.menu_setting);
        assertTrue(main.currentFragment instanceof SettingsFragment);

        // The sign-in screen signs the user in and hands its result back.
        signIn();
        // The result goes straight to the home, which on RESULT_OK shows the home fragment and the
        // signed-in rows.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        AppHost.idle();
        assertTrue(main.currentFragment instanceof HomeFragment);
        assertEquals("[Home, Profile, Transactions, Top up, Feedback, Settings]", menuRows(main).toString());
        main.findViewById(R.id.menu_profile).performClick();
        AppHost.idle();
        assertTrue(main.currentFragment instanceof UserProfileFragment);
        drainStarted(main);
        menu(main, R.id.menu_transaction);
        // Transactions opens an activity, not a fragment.
        assertEquals(TransactionActivity.class, started(main));
        menu(main, R.id.menu_topup);
        assertTrue(main.currentFragment instanceof TopupFragment);
        menu(main, R.id.menu_home);
        assertTrue(main.currentFragment instanceof HomeFragment);
        assertEquals("Data Mall Roaming", main.getSupportActionBar().getTitle());
    }

    @Test
    public void backTwiceOnHomeEndsTheAppAndBackElsewhereReturnsHome() throws Exception {
        AppHost.phoneWithServer();
        MainActivity main = AppHost.launch();
        menu(main, R.id.menu_feedback);
        // Back on another screen returns to the home fragment rather than finishing.
        main.onBackPressed();
        AppHost.idle();
        assertTrue(main.currentFragment instanceof HomeFragment);

        // The first Back on home only shows the toast.
        main.onBackPressed();
        assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast());
        // After two seconds the first press no longer counts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutAReadySimTheWarningEndsTheApp() throws Exception {
        AppHost.phoneWithServer();
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // Set after phoneWithServer, which made the SIM ready.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        MainActivity main = AppHost.launch();
        // The warning comes before any screen is started.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Important", dialog().getTitleText());
        assertEquals("No SIM card was found. Insert a SIM card to buy and use plans.", dialog().getContentText());
        confirm();
        assertTrue(main.isFinishing());
    }

    @Test
    public void partnerLinkWithAMissingFieldShowsTheBindingFailure() throws Exception {
        AppHost.phoneWithServer();
        // This link lacks the password, bindingKey, bindingExtraInfo, secretCode and isExistsUser
        // that partnerLink supplies.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sdkdatamall://bind?homeMsisdn=85366119999&email=partner@mail.example&bindingProvider=REWARD"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("This account could not be linked.", dialog().getTitleText());
        confirm();
        assertTrue(main.isFinishing());
    }

    private static MainActivity partnerLink(String existingUser) {
        // Carries every binding field; existingUser becomes the isExistsUser value, "0" or "1" in
        // these tests.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sdkdatamall://bind?homeMsisdn=85366119999"
                + "&email=partner@mail.example&password=pass1234&bindingProvider=REWARD&bindingKey=P-77"
                + "&bindingExtraInfo=gold&secretCode=S3CR3T&isExistsUser=" + existingUser));
        // Built with the link as its intent, as when another app opens the scheme, and not through
        // AppHost.launch.
        return Robolectric.buildActivity(MainActivity.class, link).setup().get();
    }

    @Test
    public void partnerLinkTravelsThroughTheSplashToSignInWithBinding() throws Exception {
        AppHost.phoneWithServer();
        MainActivity main = partnerLink("0");
        // Runs the chain of started screens and stops at sign-in, whose text fields wait for the
        // user.
        Activity signIn = AppHost.runStartedForResult(main);
        assertTrue(signIn instanceof LoginActivty);
        Intent extras = signIn.getIntent();
        assertTrue(extras.getBooleanExtra("DIRECT_BIND", false));
        // The link's fields reach sign-in as extras: bindingProvider, bindingKey, secretCode and
        // homeMsisdn map to these keys, and email and password fill the text fields.
        assertEquals("REWARD", extras.getStringExtra("B2BAPP_BINDINGPROVIDER"));
        assertEquals("P-77", extras.getStringExtra("B2BAPP_ACCOUNTID"));
        assertEquals("S3CR3T", extras.getStringExtra("B2BAPP_TOKEN"));
        assertEquals("85366119999", extras.getStringExtra("PREF_USER_PHONE"));
        assertEquals("partner@mail.example", ((EditText) signIn.findViewById(R.id.et_signin_username)).getText().toString());
        assertEquals("pass1234", ((EditText) signIn.findViewById(R.id.et_signin_password)).getText().toString());
    }

    @Test
    public void partnerLinkOfAnExistingUserEndsOnItsDialog() throws Exception {
        AppHost.phoneWithServer();
        MainActivity main = partnerLink("1");
        // With isExistsUser 1 the chain ends at a dialog instead of at sign-in.
        AppHost.runStartedForResult(main);
        assertEquals("Existing user", dialog().getTitleText());
        assertEquals("This account could not be linked.", dialog().getContentText());
        confirm();
        // Confirming the dialog ends the app.
        assertTrue(main.isFinishing());
    }
}
