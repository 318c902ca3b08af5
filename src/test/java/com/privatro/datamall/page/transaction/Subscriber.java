/*
 * Builds a signed-in subscriber and lets tests buy plans and top up the balance through the SDK,
 * waiting for each asynchronous answer. Every request's callback writes its result into one shared
 * code field, which expect waits on, checks and resets, so requests must run one after another.
 * buy also waits until the app's own records show the purchase, including its balance record once
 * topUp has run.
 */
package com.privatro.datamall.page.transaction;

import android.support.design.PaymentForm;

import com.privatro.datamall.AppHost;
import com.privatro.datamall.MainActivity;
import com.privatro.datamall.data.BalanceRecord;
import com.privatro.datamall.data.SelectedPlan;
import com.privatro.dmsdk.callback.DateRangeRequest;
import com.privatro.dmsdk.callback.OrderParams;
import com.privatro.dmsdk.callback.PaymentManager;
import com.privatro.dmsdk.callback.PlanManager;
import com.privatro.standin.StandInServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A subscriber that the status and transaction tests start from: the app launched on a phone with
 * the stand-in server, an account signed up by SMS, and plans bought by card and paid by billing,
 * all through the SDK as the sign-in and purchase screens do.
 */
public final class Subscriber {
    /**
     * Counts instances across tests so each one gets its own number: the first is 85369000000 plus
     * 1, the second plus 2.
     */
    private static int next = 0;
    public final StandInServer server;
    /**
     * A field initializer runs before the constructor body, so signIn already sees this number.
     */
    public final String msisdn = String.valueOf(85369000000L + ++next);
    public final MainActivity main;
    /**
     * Integer.MIN_VALUE means no answer has arrived yet.
     */
    private int code = Integer.MIN_VALUE;
    /**
     * Set by topUp; once it is true, buy also waits for the purchase's balance record.
     */
    private boolean hasBalanceHistory;

    private Subscriber() throws Exception {
        server = AppHost.phoneWithServer();
        main = AppHost.launch();
        AppHost.signIn(msisdn);
    }

    /** Signs up a new subscriber on a launched app. */
    public static Subscriber signUp() throws Exception {
        return new Subscriber();
    }

    /** The day a number of days from today, yyyyMMdd. */
    public static String day(int fromToday) {
        // Calendar.add rolls over month and year ends, so a day near a month's end plus 10 lands
        // in the next month.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyyMMdd").format(day.getTime());
    }

    /**
     * Buys a plan from the start day and pays it by card, which billing confirms; returns the
     * transaction id once the app has synced the purchase, and the balance history once it has one,
     * as it does after a payment.
     */
    public String buy(int planId, String startDay) throws Exception {
        DateRangeRequest order = new DateRangeRequest(planId, startDay);
        String[] id = {null};
        // The callback may run before or after expect starts waiting. Either way it has already
        // set code by the time expect reads it.
        expect(0, PlanManager.getInstance().makeOrder(order, (result, transactionId) -> {
            id[0] = transactionId;
            answer(result);
        }));
        // The payment refers to the order by the id the callback gave. Billing is told the order
        // is paid before the card payment is sent.
        order.transactionId = id[0];
        server.markPaid(id[0]);
        expect(0, PlanManager.getInstance().payByNewCreditCard(order, card(), this::answer));
        AppHost.await(() -> { // the app keeps the purchase as -999 until the server's record of it comes
            SelectedPlan bought = SelectedPlan.findByTxId(main, id[0]);
            return bought != null && bought.planStatus == 0 && (!hasBalanceHistory || BalanceRecord.findByTxId(main, id[0]) != null);
        });
        return id[0];
    }

    /** Tops the balance up by card and has billing confirm it. */
    public void topUp(int amount) throws Exception {
        hasBalanceHistory = true;
        String[] id = {null};
        expect(0, PaymentManager.getInstance().makeOrder(new OrderParams(amount, "MOP", null), (result, transactionId) -> {
            id[0] = transactionId;
            answer(result);
        }));
        // Here the card payment is expected to answer -15, and billing marks the order paid only
        // after that answer.
        expect(-15, PaymentManager.getInstance().payOrderByNewCard(new OrderParams(amount, "MOP", id[0]), card(), this::answer));
        server.markPaid(id[0]);
    }

    private static PaymentForm card() {
        PaymentForm card = new PaymentForm();
        card.setTopupMethodId(1);
        card.setAccountName("Card Holder");
        card.setAccountNumber("4000000000000002");
        card.setExpiryDate("209912");
        card.setExtraIdentifier("321");
        return card;
    }

    private void answer(int result) {
        code = result;
    }

    /** Waits for the answer to a request that started with {@code started}, and checks it. */
    private void expect(int answer, int started) throws InterruptedException {
        // A nonzero return means the SDK did not start the request, so no callback will come and
        // there is nothing to wait for.
        if (started != 0) {
            throw new AssertionError("not started: " + started);
        }
        AppHost.await(() -> code != Integer.MIN_VALUE);
        if (code != answer) {
            throw new AssertionError("answer " + code + ", expected " + answer);
        }
        // Reset so the next expect waits for its own answer instead of reading this one.
        code = Integer.MIN_VALUE;
    }
}
