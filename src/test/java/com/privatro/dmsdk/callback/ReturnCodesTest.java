/*
 * Checks the codes that SDK calls return at once and the codes they later finish with, answering
 * each recorded request by hand. setUp starts the SDK and records the SMS-auth and charging
 * services, so calls to them are captured. Tests record further services as needed and call the
 * recorded Retrofit Callback to finish a request. A returned 0 means the request was sent, and a
 * negative return means it was refused before sending. The int handed to the test's callback is
 * the final outcome.
 */
package com.privatro.dmsdk.callback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.privatro.dmsdk.SdkTestSupport;
import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.model.AppParameterObject;
import com.privatro.dmsdk.model.GetAppParametersResponseObject;
import com.privatro.dmsdk.model.ListPlanCostResponseObject;
import com.privatro.dmsdk.model.ListPlansResponseObject;
import com.privatro.dmsdk.model.PlanObject;
import com.privatro.dmsdk.model.CostObject;
import com.privatro.dmsdk.network.ChargingServiceHolder;
import com.privatro.dmsdk.network.ClientServiceHolder;
import com.privatro.dmsdk.network.PlanServiceHolder;
import com.privatro.dmsdk.network.SmsAuthServiceHolder;
import com.privatro.dmsdk.networkinterface.IChargingService;
import com.privatro.dmsdk.networkinterface.IClient;
import com.privatro.dmsdk.networkinterface.IPlanServices;
import com.privatro.dmsdk.networkinterface.ISMSAuthService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import retrofit.Callback;

/**
 * The codes that the SDK's calls return at once (preconditions, a request of the same kind still
 * pending) and the ones that finish a request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until CMApplication compiles
public class ReturnCodesTest {
    /**
     * The context returned by start(); the precondition test changes its TelephonyManager's SIM
     * state.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = SdkTestSupport.start();
        SdkTestSupport.record(SmsAuthServiceHolder.class, ISMSAuthService.class);
        SdkTestSupport.record(ChargingServiceHolder.class, IChargingService.class);
    }

    @After
    public void tearDown() throws Exception {
        SdkTestSupport.stop();
    }

    @Test
    public void preconditionsAreCheckedInitSimThenLoginState() {
        AuthController auth = AuthController.getInstance();
        // With initialized off, -1007 comes back even though the SIM state is not changed. Each
        // flag is restored before the next check, so only one precondition fails at a time.
        SessionManager.initialized = false;
        assertEquals(-1007, auth.createAccount(new LoginRequest(), "", code -> { }));
        SessionManager.initialized = true;

        // An absent SIM, with initialization on, gives -1002.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals(-1002, auth.createAccount(new LoginRequest(), "", code -> { }));
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);

        // Not logged in, changePassword gives -1003. After logIn, createAccount gives -1005, so it
        // refuses a logged-in session.
        assertEquals(-1003, auth.changePassword(new LoginRequest(), code -> { }));
        SdkTestSupport.logIn();
        assertEquals(-1005, auth.createAccount(new LoginRequest(), "", code -> { }));
    }

    @Test
    public void onlyAPendingRequestOfTheSameKindMakesACallBusy() {
        AuthController auth = AuthController.getInstance();
        // proceedPasswordReset succeeds even though another kind's callback is set. Its own
        // pending request then makes the SMS variant busy (-1010), even after that callback is
        // cleared.
        auth.forgetPasswordCallback = code -> { };
        assertEquals(0, auth.proceedPasswordReset(new LoginRequest(), "1234", progress -> { }));
        auth.forgetPasswordCallback = null;
        assertEquals(-1010, auth.proceedPasswordResetBySms(new LoginRequest(), "1234", progress -> { }));

        SdkTestSupport.logIn();
        PlanManager plans = PlanManager.getInstance();
        // A set paymentCallback does not block payByWeb. The first payByWeb leaves its own request
        // pending, so an identical second call gets -1010.
        plans.paymentCallback = code -> { };
        assertEquals(0, plans.payByWeb(new DateRangeRequest(1, ""), new ConfigHolder(), (code, config) -> { }));
        assertEquals(-1010, plans.payByWeb(new DateRangeRequest(1, ""), new ConfigHolder(), (code, config) -> { }));

        PaymentManager payments = PaymentManager.getInstance();
        payments.payOrderListener = code -> { };
        // The same pattern for webPay: payOrderListener does not block the first call, but its own
        // pending request blocks the second.
        assertEquals(0, payments.webPay(new OrderParams(5f, "HKD", "tx"), new ConfigHolder(), (code, config) -> { }));
        assertEquals(-1010, payments.webPay(new OrderParams(5f, "HKD", "tx"), new ConfigHolder(), (code, config) -> { }));

        // Null dates are accepted. A second query while the first is unanswered is busy.
        assertEquals(0, plans.queryDailyUsage(new DateRangeRequest(null, null), code -> { }));
        assertEquals(-1010, plans.queryDailyUsage(new DateRangeRequest(null, null), code -> { }));
    }

    @Test
    public void aPlanSyncWhoseCostListIsEmptyFinishesAndFreesItsSlot() throws Exception {
        List<Object[]> calls = SdkTestSupport.record(PlanServiceHolder.class, IPlanServices.class);
        int[] result = {99};
        assertEquals(0, PlanManager.getInstance().syncPlans(code -> result[0] = code));
        ListPlansResponseObject plans = new ListPlansResponseObject();
        // One plan in the list makes syncPlans go on to request its costs, which becomes the
        // second recorded call.
        plans.plans = new PlanObject.List();
        plans.plans.add(new PlanObject());
        ((Callback) calls.get(0)[2]).success(plans, SdkTestSupport.reply("{}", null));
        ListPlanCostResponseObject costs = new ListPlanCostResponseObject();
        // An empty cost list must still finish the sync with 0.
        costs.planCost = new CostObject.List();
        ((Callback) calls.get(1)[2]).success(costs, SdkTestSupport.reply("{}", null));

        assertEquals(0, result[0]);
        // A new sync is accepted, so the finished one freed its pending slot.
        assertEquals(0, PlanManager.getInstance().syncPlans(code -> { }));
    }

    @Test
    public void aDataFetchWhoseRepliesHaveNoBodyFinishesAsFailed() throws Exception {
        List<Object[]> calls = SdkTestSupport.record(ClientServiceHolder.class, IClient.class);
        List<Object[]> planCalls = SdkTestSupport.record(PlanServiceHolder.class, IPlanServices.class);
        int[] result = {99};
        assertEquals(0, AppLogic.getInstance().fetchData(code -> result[0] = code, true));
        // Client and plan calls are merged so every pending reply can be answered. The fetch makes
        // three calls in all.
        calls.addAll(planCalls);
        assertEquals(3, calls.size());
        // Each reply succeeds with a null body and an empty raw body.
        for (Object[] call : calls) {
            ((Callback) call[2]).success(null, SdkTestSupport.reply("", null));
        }

        // With no body in any reply, the fetch finishes with -1001.
        assertEquals(-1001, result[0]);
    }

    @Test
    public void aDataFetchAskedForAgainWhileOneIsPendingIsBusyAndTheFirstStillFinishes() throws Exception {
        List<Object[]> calls = SdkTestSupport.record(ClientServiceHolder.class, IClient.class);
        List<Object[]> planCalls = SdkTestSupport.record(PlanServiceHolder.class, IPlanServices.class);
        int[] result = {99};
        assertEquals(0, AppLogic.getInstance().fetchData(code -> result[0] = code, true));
        // A second fetch while the first is pending returns -1010 at once and does not take over
        // the first callback, which still receives -1001.
        assertEquals(-1010, AppLogic.getInstance().fetchData(code -> { }, true));
        calls.addAll(planCalls);
        for (Object[] call : calls) {
            ((Callback) call[2]).success(null, SdkTestSupport.reply("", null));
        }

        assertEquals(-1001, result[0]);
    }

    @Test
    public void theVersionCheckComparesTheServerVersionsWithTheAppVersion() throws Exception {
        List<Object[]> calls = SdkTestSupport.record(ClientServiceHolder.class, IClient.class);
        // Minimum 20005 and latest 20006 give -1008, because the minimum is above the app's
        // version. Minimum 20004 and latest 20005 give -1009, because only the latest is above it.
        // Minimum 10000 and latest 20004 give 0.
        assertEquals(-1008, versionCheck(calls, 20005, 20006));
        assertEquals(-1009, versionCheck(calls, 20004, 20005));
        assertEquals(0, versionCheck(calls, 10000, 20004));
    }

    private static int versionCheck(List<Object[]> calls, int minSupported, int latest) {
        int[] result = {99};
        // Each call starts a new check. Its reply goes through the most recent recorded call, so
        // three checks in one test never answer an earlier callback.
        assertEquals(0, AppLogic.getInstance().checkVersion(code -> result[0] = code));
        GetAppParametersResponseObject reply = new GetAppParametersResponseObject();
        reply.appParameters = new AppParameterObject.List();
        reply.appParameters.add(parameter("minSupportedVersion", "" + minSupported));
        reply.appParameters.add(parameter("versionNumber", "" + latest));
        reply.appParameters.add(parameter("downloadUrl", "https://download.example/app"));
        ((Callback) calls.get(calls.size() - 1)[2]).success(reply, SdkTestSupport.reply("{}", null));
        return result[0];
    }

    /**
     * Builds one name and value pair for the reply's parameter list.
     */
    private static AppParameterObject parameter(String name, String value) {
        AppParameterObject p = new AppParameterObject();
        p.name = name;
        p.value = value;
        return p;
    }
}
