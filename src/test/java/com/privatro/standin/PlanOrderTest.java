/*
 * Runs plan orders and payments through PlanManager and PaymentManager against StandInSupport's
 * server, checking both the callback codes and the transactions the SDK stores. Each test starts
 * with a signed-up user whose app has fetched its parameters and plans, then makes an order whose
 * server transaction id comes back as the callback text. A first card payment answers -15; after
 * server.markPaid the same payment answers 0, and the stored transaction shows up later, so tests
 * poll for it with AppHost.await.
 */
package com.privatro.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.design.PaymentForm;

import com.privatro.datamall.AppHost;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.DateRangeRequest;
import com.privatro.dmsdk.callback.OrderParams;
import com.privatro.dmsdk.callback.PaymentManager;
import com.privatro.dmsdk.callback.PlanManager;
import com.privatro.dmsdk.model.SelectedPlanObject;
import com.privatro.dmsdk.provider.TransactionDataStore;
import com.privatro.standin.StandInSupport.Answer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Plan orders, payments, refunds and date changes through PlanManager and PaymentManager against
 * the stand-in server, whose billing leaves payments unpaid until the test marks them paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanOrderTest {
    /**
     * Plan id used by every order; it must be one of the plans listPlans loaded in setUp.
     */
    private static final int JAPAN_5_DAYS = 101;
    /**
     * Shared across calls; code() waits for each new callback, and text() then gives that
     * callback's text.
     */
    private final Answer answer = new Answer();
    private Context context;

    /** A signed-in user whose app holds the plans and the app parameters (a 30-day restrict period). */
    @Before
    public void setUp() throws Exception {
        context = StandInSupport.start();
        StandInSupport.signUp();
        // Each setup step checks the immediate 0 and the callback's 0, so setup fails at the first
        // refused call.
        assertEquals(0, AppLogic.getInstance().checkVersion(answer::set));
        assertEquals(0, answer.code());
        Answer plans = new Answer();
        assertEquals(0, PlanManager.getInstance().listPlans(plans::set));
        assertEquals(0, plans.code());
    }

    /**
     * Today plus the given days as yyyyMMdd in the default time zone; inDays(0) is today.
     */
    private static String inDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    /** Orders the plan from a day some days ahead; the order carries the server's transaction id. */
    private DateRangeRequest order(int startInDays) throws InterruptedException {
        DateRangeRequest order = new DateRangeRequest(JAPAN_5_DAYS, inDays(startInDays));
        assertEquals(0, PlanManager.getInstance().makeOrder(order, answer::set));
        assertEquals(0, answer.code());
        // The transaction id comes only from makeOrder's callback text; reference and amount are
        // filled in for the payment calls that follow.
        order.transactionId = answer.text();
        order.reference = "MOP";
        order.amount = 98;
        return order;
    }

    private static PaymentForm card() {
        PaymentForm card = new PaymentForm();
        card.setTopupMethodId(1);
        card.setAccountName("Test Holder");
        card.setAccountNumber("4335900000140045");
        card.setExpiryDate("203012");
        card.setExtraIdentifier("123");
        return card;
    }

    private SelectedPlanObject stored(String transactionId) {
        // Null until the SDK has stored the transaction, which can happen after the payment
        // callback.
        return TransactionDataStore.getTransactionByTxId(context, transactionId);
    }

    /** A plan order paid by card, once billing has confirmed it, as the app's transaction list shows it. */
    private DateRangeRequest purchased(int startInDays) throws InterruptedException {
        DateRangeRequest order = order(startInDays);
        assertEquals(0, PlanManager.getInstance().payByNewCreditCard(order, card(), answer::set));
        // The first attempt answers -15 while the server holds the payment unpaid; markPaid must
        // succeed before the same call is retried.
        assertEquals(-15, answer.code());
        assertTrue(StandInSupport.server.markPaid(order.transactionId));
        assertEquals(0, PlanManager.getInstance().payByNewCreditCard(order, card(), answer::set));
        assertEquals(0, answer.code());
        // Waits until the stored row exists with planStatus 0, the status a refund later changes
        // to 1.
        AppHost.await(() -> stored(order.transactionId) != null && stored(order.transactionId).planStatus == 0);
        return order;
    }

    @Test
    public void cardPaymentComesBackUnpaidAndIsPaidOnceTheTestMarksIt() throws Exception {
        DateRangeRequest order = order(0);
        assertEquals(0, PlanManager.getInstance().payByNewCreditCard(order, card(), answer::set));
        assertEquals(-15, answer.code());
        // After the unpaid answer nothing is stored for this transaction.
        assertNull(stored(order.transactionId));

        assertTrue(StandInSupport.server.markPaid(order.transactionId));
        assertEquals(0, PlanManager.getInstance().payByNewCreditCard(order, card(), answer::set));
        assertEquals(0, answer.code());
        AppHost.await(() -> stored(order.transactionId) != null && stored(order.transactionId).planStatus == 0);
    }

    @Test
    public void paidTopUpRaisesTheBalanceThatPaysForAPlan() throws Exception {
        DateRangeRequest order = order(0);
        assertEquals(0, PlanManager.getInstance().payByBalance(order, answer::set));
        // Before any top-up, paying from the balance answers -14.
        assertEquals(-14, answer.code());

        assertEquals(0, PaymentManager.getInstance().makeOrder(new OrderParams(100, "MOP", ""), answer::set));
        assertEquals(0, answer.code());
        // The top-up is its own order: makeOrder with an empty name answers with the server's
        // order id as text, which becomes the name of the OrderParams paid and marked here.
        OrderParams topUp = new OrderParams(100, "MOP", answer.text());
        assertEquals(0, PaymentManager.getInstance().payOrderByNewCard(topUp, card(), answer::set));
        assertEquals(-15, answer.code());
        assertTrue(StandInSupport.server.markPaid(topUp.name));

        assertEquals(0, PlanManager.getInstance().payByBalance(order, answer::set));
        assertEquals(0, answer.code());
        // 100 topped up less the 98 set as the order amount leaves 2, so the plan was paid from
        // the balance.
        assertEquals(2, AuthController.getInstance().getSession().getBalance(), 0.001);
    }

    @Test
    public void dateChangeMovesTheStoredStartDay() throws Exception {
        // Bought to start in two days, then moved to three; startTime is polled until it shows the
        // new day.
        DateRangeRequest order = purchased(2);
        order.date = inDays(3);
        assertEquals(0, PlanManager.getInstance().changeDate(order, answer::set));
        assertEquals(0, answer.code());
        AppHost.await(() -> inDays(3).equals(stored(order.transactionId).startTime));
    }

    @Test
    public void refundMarksTheStoredTransactionRefunding() throws Exception {
        DateRangeRequest order = purchased(2);
        order.reason = "Plan changed";
        // Status 1 is checked right after the callback without waiting, so refund has stored it by
        // the time the callback arrives.
        assertEquals(0, PlanManager.getInstance().refund(order, answer::set));
        assertEquals(0, answer.code());
        assertEquals(1, stored(order.transactionId).planStatus);
    }
}
