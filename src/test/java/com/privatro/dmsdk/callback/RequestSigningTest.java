/*
 * Checks the signature the SDK puts on outgoing requests. Each signature is expected to be
 * HashUtil.sha1Hex of the encoded SdkTestSupport.KEY followed by the request's fields joined in a
 * fixed order, ending with its timestamp and nonce. SdkTestSupport.record returns a list of the
 * argument arrays of the calls made to a service: index 1 holds the built request and index 2 its
 * Retrofit Callback. setUp and tearDown bracket every test with start() and stop(). logIn()
 * supplies the session whose subscriber id 77 and token-1 appear in the expected strings.
 */
package com.privatro.dmsdk.callback;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.privatro.dmsdk.SdkTestSupport;
import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.model.AppAuthenticationRequestObject;
import com.privatro.dmsdk.model.ChangePasswordRequestObject;
import com.privatro.dmsdk.model.ListPlansExRequestObject;
import com.privatro.dmsdk.model.ModifySelectPlanRequestObject;
import com.privatro.dmsdk.model.QueryBalanceUsageRequestObject;
import com.privatro.dmsdk.model.SelectPlanExRequestObject;
import com.privatro.dmsdk.model.SettleTransactionStoreMethodResponseObject;
import com.privatro.dmsdk.model.SettleTransactionWebExRequestObject;
import com.privatro.dmsdk.network.ChargingServiceHolder;
import com.privatro.dmsdk.network.ClientServiceHolder;
import com.privatro.dmsdk.network.PlanServiceHolder;
import com.privatro.dmsdk.network.SmsAuthServiceHolder;
import com.privatro.dmsdk.networkinterface.IChargingService;
import com.privatro.dmsdk.networkinterface.IClient;
import com.privatro.dmsdk.networkinterface.IPlanServices;
import com.privatro.dmsdk.networkinterface.ISMSAuthService;
import com.privatro.dmsdk.user.UserProfile;
import com.privatro.dmsdk.util.HashUtil;
import com.privatro.dmsdk.util.StringEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import retrofit.Callback;

/**
 * Each signed request hashes the encoded signing key with its fields, in the request's order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until CMApplication compiles
public class RequestSigningTest {

    @Before
    public void setUp() {
        SdkTestSupport.start();
    }

    @After
    public void tearDown() throws Exception {
        SdkTestSupport.stop();
    }

    /**
     * Rebuilds the expected signature: the encoded key first, then the fields as one string. A
     * change in field order, or a missing field, makes the two hashes differ.
     */
    private static String sign(String fields) {
        return HashUtil.sha1Hex(StringEncoder.encode(SdkTestSupport.KEY) + fields);
    }

    @Test
    public void registrationSignsTheTypedPasswordAndBothTokens() throws Exception {
        List<Object[]> calls = SdkTestSupport.record(SmsAuthServiceHolder.class, ISMSAuthService.class);
        LoginRequest request = new LoginRequest();
        request.homeMsisdn = "85291234567";
        request.email = "a@b.example";
        request.password = "secret1";
        request.loginType = LoginRequest.FACEBOOK;
        request.accessToken = "access";
        request.refreshToken = "refresh";

        // 0 means the request was accepted and sent. The callback does nothing, since only the
        // recorded request is checked.
        assertEquals(0, AuthController.getInstance().createAccount(request, "2024-01-02 03:04:05", code -> { }));

        AppAuthenticationRequestObject sent = (AppAuthenticationRequestObject) calls.get(0)[1];
        assertEquals("secret1", sent.userPassword);
        assertEquals("refresh", sent.refreshToken);
        // Fields are signed in this order: number, the typed date, email, password, both tokens,
        // then the login type as the text shown, then timestamp and nonce.
        assertEquals(sign("85291234567" + "" + "2024-01-02 03:04:05" + "a@b.example" + "secret1" + "access" + "refresh"
                + "Facebook" + sent.timestamp + sent.nonce), sent.signature);
    }

    @Test
    public void passwordChangeSignsTheCurrentPasswordAndSendsTheNewOne() throws Exception {
        SdkTestSupport.logIn();
        List<Object[]> calls = SdkTestSupport.record(ClientServiceHolder.class, IClient.class);
        // getProfileData gives a request for the logged-in user, so the number and subscriber come
        // from the session.
        LoginRequest request = AuthController.getInstance().getProfileData();
        request.password = "old-pw";
        request.newPassword = "new-pw";

        assertEquals(0, AuthController.getInstance().changePassword(request, code -> { }));

        ChangePasswordRequestObject sent = (ChangePasswordRequestObject) calls.get(0)[1];
        assertEquals("new-pw", sent.newPassword);
        // Both the current and the new password are signed, but only the new one is checked as a
        // field of the sent object.
        assertEquals(sign("85291234567" + 77 + "old-pw" + "new-pw" + "token-1" + sent.timestamp + sent.nonce), sent.signature);
    }

    @Test
    public void aRevisedOrderSignsTheSubscriberOnceAndTheNewCurrency() throws Exception {
        SdkTestSupport.logIn();
        List<Object[]> calls = SdkTestSupport.record(PlanServiceHolder.class, IPlanServices.class);
        DateRangeRequest order = new DateRangeRequest(5, "20260101");
        order.transactionId = "tx-1";
        // reference carries the currency that the signature must include.
        order.reference = "USD";

        assertEquals(0, PlanManager.getInstance().reviseOrder(order, (code, balance) -> { }));

        ModifySelectPlanRequestObject sent = (ModifySelectPlanRequestObject) calls.get(0)[1];
        // Subscriber id 77 appears once, between the number and the token.
        assertEquals(sign("85291234567" + 77 + "token-1" + "USD" + sent.timestamp + sent.nonce), sent.signature);
    }

    @Test
    public void theExtendedRequestsAreBuiltAndUnparcelledAsTheirBases() {
        SdkTestSupport.logIn();
        UserProfile user = AuthController.getInstance().getSession();
        // The anonymous subclasses ({ }) build the extended request types and check that their
        // constructors fill the base fields from the session.
        assertEquals(77, new ListPlansExRequestObject(user, 0L) { }.subscriberId);
        assertEquals(5, new SelectPlanExRequestObject(user, 5, 3, "20260101", 0) { }.planId);

        Parcel parcel = Parcel.obtain();
        // The parcel holds the object as one JSON string, and CREATOR must read it back into both
        // the base fields and peSim.
        parcel.writeString("{\"transactionId\":\"tx-1\",\"billedAmount\":5.0,\"peSim\":\"1\"}");
        // Rewinds the parcel so createFromParcel reads from the start.
        parcel.setDataPosition(0);
        SettleTransactionWebExRequestObject settle = SettleTransactionWebExRequestObject.CREATOR.createFromParcel(parcel);
        assertEquals("tx-1", settle.transactionId);
        assertEquals("1", settle.peSim);
    }

    @Test
    public void aStoredMethodTopUpKeepsTheSigningKeyAndStoresTheBalance() throws Exception {
        SdkTestSupport.logIn();
        List<Object[]> calls = SdkTestSupport.record(ChargingServiceHolder.class, IChargingService.class);
        // 99 shows that the listener has not yet run.
        int[] result = {99};
        assertEquals(0, PaymentManager.getInstance().payOrderByStoredCard(new OrderParams(20f, "HKD", "tx-1"),
                new StoredCard(), code -> result[0] = code));
        SettleTransactionStoreMethodResponseObject reply = new SettleTransactionStoreMethodResponseObject();
        reply.balance = 42.5f;
        ((Callback) calls.get(0)[2]).success(reply, SdkTestSupport.reply("{}", null));

        // A successful reply must reach the listener as 0.
        assertEquals(0, result[0]);
        // The selected plan id must still equal the signing key after the top-up.
        assertEquals(SdkTestSupport.KEY, SessionManager.getInstance().getSelectedPlanId());
        assertEquals(42.5f, AuthController.getInstance().getSession().getBalance(), 0f);
        // A successful top-up triggers a balance query as the second recorded call, and its
        // signature still uses the same key.
        QueryBalanceUsageRequestObject next = (QueryBalanceUsageRequestObject) calls.get(1)[1];
        assertEquals(sign("85291234567" + 77 + "token-1" + next.timestamp + next.nonce), next.signature);
    }
}
