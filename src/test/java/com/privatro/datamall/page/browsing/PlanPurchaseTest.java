package com.privatro.datamall.page.browsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppHost;
import com.privatro.datamall.MainActivity;
import com.privatro.datamall.common.AppConfig;
import com.privatro.datamall.page.login.LoginActivty;
import com.privatro.datamall.page.topup.PaymentMethodByWeb;
import com.privatro.datamall.page.topup.TopupActivity;
import com.privatro.datamall.page.topup.TopupJobsTest;
import com.privatro.datamall.page.transaction.Subscriber;
import com.privatro.datamall.page.login.SignInFragment;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.CodeMessageCallback;
import com.privatro.dmsdk.callback.ConfigHolder;
import com.privatro.dmsdk.callback.DateRange;
import com.privatro.dmsdk.callback.DateRangeRequest;
import com.privatro.dmsdk.callback.PlanManager;
import com.privatro.standin.StandInServer;
import com.roomorama.caldroid.CaldroidGridAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Buying a plan: its detail, the start day, the order and its payment on the stand-in, which
 * answers unpaid unless the test marks the order paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanPurchaseTest {
    /** Home, Buy data, China, then its 1 GB plan. */
    private static PlanDetailActivity chinaDataPlan(MainActivity main) throws Exception {
        main.findViewById(R.id.bt_home_purchase).performClick();
        Activity grid = AppHost.open(main);
        RecyclerView countries = grid.findViewById(R.id.rv_popular_country);
        // Rows appear only after the popular countries load; China is the first of the five.
        AppHost.await(() -> countries.getAdapter().getItemCount() == 5);
        // The result is unused because the call only lays out the grid, so getChildAt returns a
        // row.
        BrowsingTexts.of(countries, R.id.countryNameEn);
        countries.getChildAt(0).performClick();
        PlanListActivity plans = AppHost.open(grid);
        AppHost.await(() -> plans.listView.getCount() == 3);
        assertEquals("[China 1 GB, China 7 days]", BrowsingTexts.of(plans.listView, R.id.tv_plan_name));
        // Row 1 is China 1 GB; the list has three rows for two plan names.
        plans.listView.performItemClick(plans.listView.getChildAt(1), 1, 0);
        PlanDetailActivity detail = AppHost.open(plans);
        // The detail loads the plan's description from the server before it can be read.
        AppHost.await(() -> detail.loadingView.getVisibility() == View.GONE);
        return detail;
    }

    private static SweetAlertDialog dialog() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String textOf(SweetAlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps the day in the calendar's month page that shows it. */
    private static void tapDay(CalenderActivity calendar, Date day) {
        // Moves the calendar to the month of the day, so that the current page holds its cell.
        calendar.calendarFragment.moveToDate(day);
        AppHost.idle();
        // The month pager cycles through four grid fragments, so the current item modulo 4 picks
        // the one shown; item 10 would use fragment 2.
        int page = calendar.calendarFragment.getDateViewPager().getCurrentItem() % 4;
        GridView grid = calendar.calendarFragment.getFragments().get(page).getGridView();
        CaldroidGridAdapter days = (CaldroidGridAdapter) grid.getAdapter();
        // Both formats give zero-padded year-month-day text, so a cell's date and the wanted day
        // compare as equal strings.
        String wanted = new SimpleDateFormat("yyyy-MM-dd").format(day);
        for (int i = 0; i < days.getCount(); i++) {
            if (days.getDatetimeList().get(i).format("YYYY-MM-DD").equals(wanted)) {
                // Passing the index as the position is what selects the cell; no view is needed.
                grid.performItemClick(null, i, i);
                return;
            }
        }
        // Fails when the month page has no cell for the day.
        throw new AssertionError("no cell for " + wanted);
    }

    /** Buy, the start day in the calendar (today when null), the reminder, then the invoice's order. */
    private static PlanInvoiceActivity order(PlanDetailActivity detail, Date day) throws Exception {
        detail.findViewById(R.id.btn_plandetail_buy).performClick();
        CalenderActivity calendar = AppHost.open(detail);
        if (day != null) {
            tapDay(calendar, day);
        }
        calendar.findViewById(R.id.confirmButton).performClick();
        // The reminder dialog shown after the calendar must be confirmed before the invoice opens.
        dialog().findViewById(R.id.confirm_button).performClick();
        PlanInvoiceActivity invoice = AppHost.open(calendar);
        // Either the invoice finishes loading or it stops on a dialog, as it does when the session
        // has ended.
        AppHost.await(() -> invoice.loadingView.getVisibility() == View.GONE || AppHost.waitsForUser());
        return invoice;
    }

    /** Taps the invoice's payment row that shows this text. */
    private static void pay(PlanInvoiceActivity invoice, String text) {
        ViewGroup rows = invoice.findViewById(R.id.ll_planinvoice_payments);
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> shown = new ArrayList<>();
            AppHost.collectTexts(rows.getChildAt(i), shown);
            // A row matches when any of its texts contains the wanted text, so "Balance" also
            // matches a row that reads "Balance MOP 50".
            if (shown.toString().contains(text)) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no payment row " + text);
    }

    /** Confirms the dialog that is showing and waits for the next one. */
    private static SweetAlertDialog confirmAndAwaitAnswer() throws Exception {
        SweetAlertDialog asked = dialog();
        asked.findViewById(R.id.confirm_button).performClick();
        // The new dialog must differ from the one confirmed and must wait for the user; otherwise
        // the old dialog would pass the check at once.
        AppHost.await(() -> ShadowDialog.getLatestDialog() != asked && AppHost.waitsForUser());
        return dialog();
    }

    private static ConfigHolder page(PaymentMethodByWeb web) {
        // The web payment page's details sit in this private field: label holds the address and
        // value the form data.
        return ReflectionHelpers.getField(web, "balanceRequest");
    }

    /** Orders the China 1 GB plan from today and pays it with a card typed into the form. */
    private static Activity payByNewCard(Subscriber user, boolean billingConfirms) throws Exception {
        PlanInvoiceActivity invoice = order(chinaDataPlan(user.main), null);
        if (billingConfirms) {
            user.server.markPaid(invoice.order.transactionId);
        }
        pay(invoice, "Visa");
        Activity card = AppHost.open(invoice);
        ((EditText) card.findViewById(R.id.et_createpayment_name)).setText("Card Holder");
        ((EditText) card.findViewById(R.id.et_createpayment_creditcard)).setText("4000000000001111");
        ((EditText) card.findViewById(R.id.et_createpayment_cvv)).setText("321");
        ((EditText) card.findViewById(R.id.et_createpayment_validperiod)).setText("209912");
        // The card form's confirm opens a dialog, which confirmAndAwaitAnswer accepts before the
        // answer appears.
        card.findViewById(R.id.btn_confirm).performClick();
        confirmAndAwaitAnswer();
        return card;
    }

    @Test
    public void detailShowsTheStandInsDescriptionAndBuyingSignedOutLeadsToSignIn() throws Exception {
        AppHost.phoneWithServer();
        PlanDetailActivity detail = chinaDataPlan(AppHost.launch());
        assertEquals("1 GB of data in mainland China, valid for 7 days.", text(detail, R.id.tv_plandetail_description));
        assertEquals("MOP 28", text(detail, R.id.tv_price));

        // When signed out, Buy starts the sign-in activity instead of the calendar.
        detail.findViewById(R.id.btn_plandetail_buy).performClick();
        assertEquals(LoginActivty.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChosenStartDayIsOrderedAndThePhoneBillAnswersUnpaid() throws Exception {
        Subscriber user = Subscriber.signUp();
        Calendar day = Calendar.getInstance();
        // Three days ahead lies inside the purchase window checked in the last test.
        day.add(Calendar.DAY_OF_MONTH, 3);
        PlanInvoiceActivity invoice = order(chinaDataPlan(user.main), day.getTime());
        // The order's date is the tapped day, in the form that Subscriber.day gives.
        assertEquals(Subscriber.day(3), invoice.order.date);
        assertTrue(text(invoice, R.id.tv_planinvoice_startday).endsWith(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime())));

        pay(invoice, "Charge to my phone bill");
        SweetAlertDialog answer = confirmAndAwaitAnswer();
        assertEquals("The payment was not completed. (-15)", textOf(answer, R.id.content_text));
        answer.findViewById(R.id.confirm_button).performClick();
        // Back to the plan list to choose again.
        assertEquals(PlanListActivity.class.getName(), shadowOf(invoice).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherCurrencyRevisesTheOrderAndItsPayments() throws Exception {
        PlanInvoiceActivity invoice = order(chinaDataPlan(Subscriber.signUp().main), null);
        String orderId = invoice.order.transactionId;
        // Picking HKD returns to the invoice, which revises the same order instead of creating
        // another.
        invoice.findViewById(R.id.tv_planinvoice_currency).performClick();
        PlanCurrencyActivity currencies = AppHost.open(invoice);
        ListView list = currencies.findViewById(R.id.list);
        BrowsingTexts.of(list, R.id.tv_select_currency);
        // Every row is checked, and the HKD row is clicked when it is found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tv_select_currency).equals("HKD")) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        AppHost.returnResult(invoice, currencies);
        AppHost.await(() -> invoice.loadingView.getVisibility() == View.GONE);
        // The price changes from MOP 28 to HKD 27 while the transaction id stays the same.
        assertEquals("HKD 27", text(invoice, R.id.tv_planinvoice_price));
        assertEquals(orderId, invoice.order.transactionId);
        // The phone bill takes MOP only.
        String rows = BrowsingTexts.of(invoice.findViewById(R.id.ll_planinvoice_payments), R.id.tv_listitem_otherpayment);
        assertEquals("[Visa, Mastercard, Online banking, E-wallet, Card payment page]", rows);
    }

    @Test
    public void aBalanceBelowThePriceOpensTopUpForTheOrder() throws Exception {
        PlanInvoiceActivity invoice = order(chinaDataPlan(Subscriber.signUp().main), null);
        // The new subscriber's balance is below MOP 28, so confirming opens top-up instead of
        // paying.
        pay(invoice, "Balance");
        dialog().findViewById(R.id.confirm_button).performClick();
        Intent topUp = shadowOf(invoice).getNextStartedActivity();
        assertEquals(TopupActivity.class.getName(), topUp.getComponent().getClassName());
        // The top-up intent carries the order: its transaction id in name and the plan's price of
        // 28 in rating.
        AppConfig order = topUp.getParcelableExtra("transactionObj");
        assertEquals(invoice.order.transactionId, order.name);
        assertEquals(2, order.version);
        assertEquals(28f, order.rating, 0f);
    }

    /** Orders the plan, opens the web payment page and lets the page return to the shop. */
    private static PaymentMethodByWeb payOnTheWeb(Subscriber user, boolean billingConfirms) throws Exception {
        PlanInvoiceActivity invoice = order(chinaDataPlan(user.main), null);
        if (billingConfirms) {
            user.server.markPaid(invoice.order.transactionId);
        }
        pay(invoice, "Online banking");
        PaymentMethodByWeb web = AppHost.open(invoice);
        // The page that the SDK handed over (its address and form), which the WebView posts to.
        AppHost.await(() -> page(web).label != null && page(web).label.startsWith("https:"));
        // Posting the form in the activity's WebView is what lets the page give its answer.
        AppHost.openPage(web.findViewById(R.id.webView), page(web).label, page(web).value);
        return web;
    }

    @Test
    public void theWebPageAnswersAsBillingDoes() throws Exception {
        Subscriber user = Subscriber.signUp();
        // Without the mark, the page's answer is shown as an error dialog.
        payOnTheWeb(user, false);
        assertEquals(SweetAlertDialog.ERROR_TYPE, dialog().getAlerType());
        assertEquals("The payment was not completed.", textOf(dialog(), R.id.title_text));

        // The same subscriber buys again, and this time the order is marked paid.
        payOnTheWeb(user, true);
        // The app waits until the plan and its payment reach its records.
        AppHost.await(() -> dialog().getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        assertEquals("Thank you", textOf(dialog(), R.id.title_text));
    }

    @Test
    public void aPaymentThatBillingConfirmsCompletesThePurchase() throws Exception {
        Subscriber user = Subscriber.signUp();
        // Unconfirmed, the new card is declined as unpaid.
        payByNewCard(user, false);
        assertEquals("The payment was not completed. (-15)", textOf(dialog(), R.id.content_text));

        // Marked paid first, the same card form completes the purchase.
        Activity card = payByNewCard(user, true);
        SweetAlertDialog done = dialog();
        assertEquals("Purchase successful", textOf(done, R.id.title_text));
        done.findViewById(R.id.confirm_button).performClick();
        // Confirming the success dialog goes back to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());

        // Back home, the plan is in the meter and the transactions.
        AppHost.switchBack();
        // The meter shows the plan only once home syncs, so the text is polled.
        AppHost.await(() -> PlanExtendTest.shows(user.main, "China 1 GB"));
        shadowOf(user.main).clickMenuItem(android.R.id.home);
        user.main.findViewById(R.id.menu_transaction).performClick();
        Activity transactions = AppHost.open(user.main);
        ListView bought = transactions.findViewById(R.id.lv_TransactionRecord);
        // Transactions load asynchronously, so the test waits for any row.
        AppHost.await(() -> bought.getCount() > 0);
        List<String> shown = new ArrayList<>();
        AppHost.collectTexts(bought, shown);
        // If the plan or its Purchased status is missing, the failure message lists every text
        // shown.
        assertTrue(shown.toString(), shown.contains("China 1 GB") && shown.contains("Purchased"));
    }

    @Test
    public void storedMeansPayAsBillingAndTheBalanceAnswer() throws Exception {
        StandInServer server = AppHost.phoneWithServer();
        // Topped up 50 by a card that billing kept.
        MainActivity main = TopupJobsTest.storedCardUser(server, "85366002001");
        PlanInvoiceActivity invoice = order(chinaDataPlan(main), null);
        pay(invoice, "**** 1111");
        // An unmarked order paid with the stored card is answered unpaid.
        assertEquals("The payment was not completed. (-15)", textOf(confirmAndAwaitAnswer(), R.id.content_text));

        PlanInvoiceActivity confirmed = order(chinaDataPlan(main), null);
        // This order is marked paid before paying, so the stored card completes it.
        server.markPaid(confirmed.order.transactionId);
        pay(confirmed, "**** 1111");
        assertEquals("Purchase successful", textOf(confirmAndAwaitAnswer(), R.id.title_text));

        // A balance that covers the price pays at once, with no billing.
        PlanInvoiceActivity fromBalance = order(chinaDataPlan(main), null);
        // The balance row shows MOP 50, which covers the MOP 28 price.
        pay(fromBalance, "Balance MOP 50");
        assertEquals("Purchase successful", textOf(confirmAndAwaitAnswer(), R.id.title_text));
    }

    @Test
    public void aStaleSessionAtTheOrderSignsOutAndLeadsToSignIn() throws Exception {
        Subscriber user = Subscriber.signUp();
        PlanDetailActivity detail = chinaDataPlan(user.main);
        // Ending the session after the detail has loaded makes the order request itself fail.
        user.server.endSession(user.msisdn);
        PlanInvoiceActivity invoice = order(detail, null);
        // With no order made, the payment area stays hidden.
        assertEquals(View.GONE, invoice.findViewById(R.id.ll_planinvoice_payment_area).getVisibility());
        dialog().findViewById(R.id.confirm_button).performClick();
        // Confirming the error dialog signs the user out; the next activity is MainActivity, told
        // to open the sign-in fragment.
        AppHost.await(() -> !AuthController.getInstance().isLoggedIn());
        Intent next = shadowOf(invoice).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SignInFragment.class.getSimpleName(), next.getStringExtra("EXTRA_DIRECT_TO"));
    }

    @Test
    public void ordersStartWithinThePurchaseWindowOnly() throws Exception {
        Subscriber.signUp();
        // The window of a plan on sale: today to the restrict period (30 days) after it.
        DateRange window = PlanManager.getPurchaseDateBoundary(new DateRangeRequest(402, ""));
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        // These comparisons rely on Subscriber.day giving the same yyyyMMdd text.
        assertEquals(Subscriber.day(0), day.format(window.startDate));
        assertEquals(Subscriber.day(30), day.format(window.endDate));

        CodeMessageCallback ignored = (code, message) -> { };
        // makeOrder returns its code synchronously. A start a day before the window, a day after
        // its end, or text that is not a date all give -1014.
        assertEquals(-1014, PlanManager.getInstance().makeOrder(new DateRangeRequest(402, Subscriber.day(-1)), ignored));
        assertEquals(-1014, PlanManager.getInstance().makeOrder(new DateRangeRequest(402, Subscriber.day(31)), ignored));
        assertEquals(-1014, PlanManager.getInstance().makeOrder(new DateRangeRequest(402, "tomorrow"), ignored));
        // Plan id 999 gives -1011 even with today as the start day.
        assertEquals(-1011, PlanManager.getInstance().makeOrder(new DateRangeRequest(999, Subscriber.day(0)), ignored));
    }
}
