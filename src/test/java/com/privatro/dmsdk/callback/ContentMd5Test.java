/*
 * Feeds the same top-up reply to PaymentManager.makeOrder three times, with a correct Content-MD5,
 * with none, and with a wrong one, and checks what the order callback receives. order records
 * IPlanServices calls, starts the order, then invokes the recorded Retrofit callback by hand with
 * a reply built from BODY.
 */
package com.privatro.dmsdk.callback;

import static org.junit.Assert.assertEquals;

import com.privatro.dmsdk.SdkTestSupport;
import com.privatro.dmsdk.model.SelectTopupBalanceResponseObject;
import com.privatro.dmsdk.network.PlanServiceHolder;
import com.privatro.dmsdk.networkinterface.IPlanServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import retrofit.Callback;

/**
 * A reply is taken only when its Content-MD5 header, if it has one, is the Base64 MD5 of its body.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until CMApplication compiles
public class ContentMd5Test {
    /**
     * The body the hash is taken from; its transactionId matches the one set on the response
     * object in order.
     */
    private static final String BODY = "{\"retCode\":0,\"transactionId\":\"tx-9\",\"balance\":3.5}";

    @Before
    public void setUp() {
        SdkTestSupport.start();
        SdkTestSupport.logIn();
    }

    @After
    public void tearDown() throws Exception {
        SdkTestSupport.stop();
    }

    @Test
    public void aTopUpOrderIsTakenOnlyWithAMatchingOrMissingContentMd5() throws Exception {
        String md5 = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("MD5").digest(BODY.getBytes(StandardCharsets.UTF_8)));
        // A matching or missing header gives code 0 with tx-9; a mismatch gives -1014 with an
        // empty message.
        assertEquals("0 tx-9", order(md5));
        assertEquals("0 tx-9", order(null));
        // Replaces every occurrence of the first character with A, or with B when it already is A,
        // so the header surely differs from the real hash.
        assertEquals("-1014 ", order(md5.replace(md5.charAt(0), md5.charAt(0) == 'A' ? 'B' : 'A')));
    }

    private static String order(String md5) throws Exception {
        List<Object[]> calls = SdkTestSupport.record(PlanServiceHolder.class, IPlanServices.class);
        // Stays none if the callback never runs.
        String[] result = {"none"};
        assertEquals(0, PaymentManager.getInstance().makeOrder(new OrderParams(50f, "HKD", null),
                (code, message) -> result[0] = code + " " + message));
        SelectTopupBalanceResponseObject output = new SelectTopupBalanceResponseObject();
        output.transactionId = "tx-9";
        ((Callback) calls.get(0)[2]).success(output, SdkTestSupport.reply(BODY, md5));
        return result[0];
    }
}
