package com.privatro.datamall.page.transaction;

import static com.privatro.datamall.page.transaction.Screens.confirm;
import static com.privatro.datamall.page.transaction.Screens.dialogTexts;
import static com.privatro.datamall.page.transaction.Screens.shownBy;
import static com.privatro.datamall.page.transaction.Screens.tap;
import static com.privatro.datamall.page.transaction.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppHost;
import com.privatro.datamall.MainActivity;
import com.privatro.datamall.data.PlansTable;
import com.privatro.datamall.page.login.SignInFragment;
import com.roomorama.caldroid.DateGridFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.List;

/** The jobs of transactions, run from the side menu of the home screen on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TransactionTest {

    /** Opens the side menu and its transaction record, and waits for the list. */
    private static TransactionActivity openHistory(Subscriber user) throws Exception {
        // The home button opens the side menu, and the menu's transaction entry is then tapped.
        user.main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        TransactionActivity history = tap(user.main, user.main.findViewById(R.id.menu_transaction));
        ListView purchases = history.findViewById(R.id.lv_TransactionRecord);
        // Both conditions are needed: a hidden progress bar means the load has finished, and the
        // row reads and clicks that follow need a row to exist.
        AppHost.await(() -> history.progressBar.getVisibility() == View.GONE && purchases.getChildCount() > 0);
        return history;
    }

    /** Opens the purchase on the first row. */
    private static TransactionPlanDetailActivity openFirst(TransactionActivity history) {
        ListView purchases = history.findViewById(R.id.lv_TransactionRecord);
        // Started intents are drained so AppHost.open returns the screen this row click starts.
        while (shadowOf(history).getNextStartedActivity() != null) {
            // screens started before this tap
        }
        // The first row's view and position 0 go to the list's item-click listener.
        purchases.performItemClick(purchases.getChildAt(0), 0, 0);
        AppHost.idle();
        return AppHost.open(history);
    }

    /**
     * The user pulls the list down: the layout hands the pull to its refresh listener (on a phone the
     * spinner's animation does so at its end, which Robolectric doesn't draw).
     */
    private static void pull(View refreshLayout) throws ReflectiveOperationException {
        // Reads the support library's private listener field by name; if that field is renamed,
        // this throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refreshLayout)).onRefresh();
    }

    /** The texts on the rows of a list. */
    private static List<String> rows(TransactionActivity history, int list) {
        return shownBy(history.findViewById(list));
    }

    private static String shown(String yyyyMMdd) throws Exception {
        // Turns a yyyyMMdd day into the yyyy-MM-dd form the screens show.
        return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyyMMdd").parse(yyyyMMdd));
    }

    /** The user taps a tab of the transaction record. */
    private static void showTab(TransactionActivity history, int tab) {
        ((ViewGroup) ((ViewGroup) history.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(tab).performClick();
        // The tab views are children of the tab layout's first child. Index 1 is the balance tab,
        // as the history test uses it.
        AppHost.idle();
    }

    @Test
    public void historyListsPurchasesAndTheBalanceAndRefreshes() throws Exception {
        Subscriber user = Subscriber.signUp();
        // The top-up gives the account a balance history first, so buy also waits for the
        // purchase's balance record.
        user.topUp(100);
        // Plan 101 starts on day 10 and runs five days, so its period ends on day 14 (10 + 5 - 1),
        // from 00:00 to 23:59.
        String plan = user.buy(101, Subscriber.day(10));
        TransactionActivity history = openHistory(user);
        // A purchase row shows, in this order: the date, the status, the plan name, the service
        // period, the transaction id and the price.
        assertEquals(List.of(text(history, R.id.tv_transaction_date), "Purchased", "Japan 5 days",
                "Service period : " + shown(Subscriber.day(10)) + " 00:00 to " + shown(Subscriber.day(14)) + " 23:59", plan, "MOP 98"),
                rows(history, R.id.lv_TransactionRecord));

        showTab(history, 1);
        ListView balance = history.findViewById(R.id.lv_BalanceRecord);
        // Balance rows load after the tab opens: the top-up's +100 and the purchase's -98.
        // containsAll is used because the order of the rows is not checked.
        AppHost.await(() -> balance.getChildCount() == 2);
        assertTrue(rows(history, R.id.lv_BalanceRecord).containsAll(List.of("Top-up", "+MOP 100", plan, "-MOP 98")));
        // The newer top-up appears only after a pull, which reloads the list to three rows.
        user.topUp(50);
        pull(history.findViewById(R.id.srl_BalanceRecord));
        AppHost.await(() -> balance.getChildCount() == 3);
        assertTrue(rows(history, R.id.lv_BalanceRecord).contains("+MOP 50"));
    }

    @Test
    public void detailShowsThePurchaseAndCloses() throws Exception {
        Subscriber user = Subscriber.signUp();
        String plan = user.buy(101, Subscriber.day(10));
        TransactionPlanDetailActivity detail = openFirst(openHistory(user));
        assertEquals(plan, text(detail, R.id.tv_transactiondetail_serial));
        assertEquals("Japan 5 days", text(detail, R.id.tv_plan_name));
        assertEquals("Sakura Mobile", text(detail, R.id.tv_plan_desc));
        assertEquals("98", text(detail, R.id.tv_price));
        assertEquals("5 days", text(detail, R.id.tv_valid_time));
        assertEquals(shown(Subscriber.day(10)) + " 00:00 to " + shown(Subscriber.day(14)) + " 23:59", text(detail, R.id.tv_transactiondetail_startday));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bt_transactiondetail_changedate).getVisibility());
        assertTrue(detail.findViewById(R.id.bt_transactiondetail_changedate).isEnabled());
        // The cancel handler is called directly with a null view and must finish the screen.
        detail.onCancelButtonClicked(null);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aPurchaseOfAPlanNoLongerKnownShowsUnknown() throws Exception {
        Subscriber user = Subscriber.signUp();
        user.buy(101, Subscriber.day(10));
        // Deleting plan 101 from the local plans table leaves the purchase pointing at a plan the
        // app no longer has.
        user.main.getContentResolver().delete(PlansTable.CONTENT_URI, "planid = ?", new String[]{"101"});
        TransactionActivity history = openHistory(user);
        assertTrue(rows(history, R.id.lv_TransactionRecord).contains("Unknown"));
        ListView purchases = history.findViewById(R.id.lv_TransactionRecord);
        // Tapping that row shows an "Unknown" toast and starts no detail screen.
        purchases.performItemClick(purchases.getChildAt(0), 0, 0);
        AppHost.idle();
        assertEquals("Unknown", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(history).getNextStartedActivity());
    }

    @Test
    public void refundSendsTheReasonAndTheListShowsIt() throws Exception {
        Subscriber user = Subscriber.signUp();
        user.buy(101, Subscriber.day(10));
        TransactionActivity history = openHistory(user);
        TransactionPlanDetailActivity detail = openFirst(history);
        // this build's transaction mode ("datechange") hides the refund button; a refund-mode build shows it
        RefundActivity refund = tap(detail, detail.findViewById(R.id.bt_transactiondetail_refund));
        // The other-reason option is chosen so that the typed reason is the one sent.
        refund.findViewById(R.id.radio_reason_other).performClick();
        ((EditText) refund.findViewById(R.id.et_refund_reason)).setText("Trip cancelled");
        refund.onOptionsItemSelected(new RoboMenuItem(R.id.action_refound_sent));
        // Sending the refund leads to a dialog that waits for the user; confirming it finishes the
        // refund screen.
        AppHost.await(AppHost::waitsForUser);
        confirm();
        assertTrue(refund.isFinishing());
        // Results are handed back by hand up the chain. The refund goes to the detail screen,
        // which then finishes, and the detail goes to the history, which reloads and shows the
        // purchase as refunding.
        AppHost.returnResult(detail, refund);
        assertTrue(detail.isFinishing());
        AppHost.returnResult(history, detail);
        AppHost.await(() -> rows(history, R.id.lv_TransactionRecord).contains("Refunding"));
    }

    /** From the plan's detail, the user picks the new start day and confirms it; returns the invoice of the change. */
    private static TransactionChangeInvoiceActivity changeStartTo(TransactionPlanDetailActivity detail, String day) throws Exception {
        TransactionChangeCalenderActivity calendar = tap(detail, detail.findViewById(R.id.bt_transactiondetail_changedate));
        pickDay(calendar, day);
        calendar.findViewById(R.id.confirmButton).performClick();
        // Drained here so the screen opened next is the one started by confirming the calendar's
        // dialog, which is the invoice.
        while (shadowOf(calendar).getNextStartedActivity() != null) {
            // screens started before this tap
        }
        confirm();
        return AppHost.open(calendar);
    }

    @Test
    public void changingTheStartDateMovesTheServicePeriod() throws Exception {
        Subscriber user = Subscriber.signUp();
        user.buy(101, Subscriber.day(10));
        TransactionPlanDetailActivity detail = openFirst(openHistory(user));
        // Day 12 differs from the current start, day 10, so the change goes on to the invoice,
        // which shows both days.
        TransactionChangeInvoiceActivity invoice = changeStartTo(detail, Subscriber.day(12));
        assertTrue(text(invoice, R.id.tv_change_new_startday).contains(shown(Subscriber.day(12))));
        assertTrue(text(invoice, R.id.tv_change_original_startday).contains(shown(Subscriber.day(10))));
        // Confirming the invoice sends the change. After its result dialog, the app returns to the
        // home screen.
        invoice.findViewById(R.id.confirmButton).performClick();
        AppHost.await(AppHost::waitsForUser);
        confirm();
        Intent home = shadowOf(invoice).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        String newStart = "Service period : " + shown(Subscriber.day(12)) + " 00:00";
        TransactionActivity history = openHistory(user);
        // Row text index 3 is the service period (date, status, name, period). The wait covers the
        // time until the list shows the moved period.
        AppHost.await(() -> rows(history, R.id.lv_TransactionRecord).get(3).startsWith(newStart));
    }

    @Test
    public void onlyAnotherDayGoesOnToTheInvoice() throws Exception {
        Subscriber user = Subscriber.signUp();
        user.buy(101, Subscriber.day(10));
        TransactionPlanDetailActivity detail = openFirst(openHistory(user));
        TransactionChangeCalenderActivity calendar = tap(detail, detail.findViewById(R.id.bt_transactiondetail_changedate));
        // Picking the current start day raises a dialog instead of the invoice, and nothing starts
        // after that dialog is confirmed.
        pickDay(calendar, Subscriber.day(10));
        calendar.findViewById(R.id.confirmButton).performClick();
        assertEquals("This is already the start day.", dialogTexts().get(0));
        confirm();
        assertNull(shadowOf(calendar).getNextStartedActivity());
    }

    @Test
    public void aTurnedCalendarKeepsThePickedDay() throws Exception {
        Subscriber user = Subscriber.signUp();
        user.buy(101, Subscriber.day(10));
        TransactionPlanDetailActivity detail = openFirst(openHistory(user));
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // screens started before this tap
        }
        detail.findViewById(R.id.bt_transactiondetail_changedate).performClick();
        AppHost.idle();
        // The calendar is built with a controller rather than tap, so recreate can rebuild it the
        // way turning the phone would. It uses the intent the change button just started.
        ActivityController<TransactionChangeCalenderActivity> screen = Robolectric.buildActivity(
                TransactionChangeCalenderActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        pickDay(screen.get(), Subscriber.day(12));
        screen.recreate(); // the phone is turned
        AppHost.idle();
        TransactionChangeCalenderActivity calendar = screen.get();
        // After recreation the picked day is still shown, and that same day reaches the invoice.
        assertTrue(text(calendar, R.id.tv_plandetail_new_startday).contains(shown(Subscriber.day(12))));
        calendar.findViewById(R.id.confirmButton).performClick();
        confirm();
        TransactionChangeInvoiceActivity invoice = AppHost.open(calendar);
        assertTrue(text(invoice, R.id.tv_change_new_startday).contains(shown(Subscriber.day(12))));
    }

    @Test
    public void policiesStopChangesCloseToTheStart() throws Exception {
        Subscriber user = Subscriber.signUp();
        // Day 3 falls within the seven days the messages name, so both change and refund are
        // refused with a dialog and no screen starts.
        user.buy(101, Subscriber.day(3));
        TransactionPlanDetailActivity detail = openFirst(openHistory(user));
        detail.findViewById(R.id.bt_transactiondetail_changedate).performClick();
        assertEquals(List.of("The start day cannot be changed", "The start day can be changed only 7 days before the plan starts."),
                dialogTexts().subList(0, 2));
        assertNull(shadowOf(detail).getNextStartedActivity());
        // The first dialog is closed before the refund button is tapped.
        ShadowDialog.getLatestDialog().dismiss();
        detail.findViewById(R.id.bt_transactiondetail_refund).performClick();
        assertEquals(List.of("No refund", "A refund is possible only 7 days before the plan starts."), dialogTexts().subList(0, 2));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aStaleSessionAtTheChangeLeadsToSignIn() throws Exception {
        Subscriber user = Subscriber.signUp();
        user.buy(101, Subscriber.day(10));
        TransactionChangeInvoiceActivity invoice = changeStartTo(openFirst(openHistory(user)), Subscriber.day(12));
        // The server ends the session before the invoice is confirmed, so the change request meets
        // a stale session.
        user.server.endSession(user.msisdn);
        invoice.findViewById(R.id.confirmButton).performClick();
        AppHost.await(AppHost::waitsForUser);
        confirm();
        AppHost.await(invoice::isFinishing);
        // The app goes back home and names the sign-in screen as the one to open.
        Intent back = shadowOf(invoice).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(SignInFragment.class.getSimpleName(), back.getStringExtra("EXTRA_DIRECT_TO"));
    }

    /** The user moves the calendar to the day's month and taps the day. */
    private static void pickDay(TransactionChangeCalenderActivity calendar, String yyyyMMdd) throws Exception {
        // The calendar must show the day's month first; idling lets its pager move there.
        calendar.calendarFragment.moveToDate(new SimpleDateFormat("yyyyMMdd").parse(yyyyMMdd));
        AppHost.idle();
        // The pager's current item is mapped onto its four month fragments by modulo 4 to find the
        // one on screen.
        DateGridFragment month = calendar.calendarFragment.getFragments().get(calendar.calendarFragment.getDateViewPager().getCurrentItem() % 4);
        GridView days = month.getGridView();
        // Grid cells and the adapter's dates share an index. Only the cell whose date, formatted
        // with the date list's own YYYYMMDD pattern, equals the wanted yyyyMMdd is clicked.
        for (int i = 0; i < month.getGridAdapter().getDatetimeList().size(); i++) {
            if (month.getGridAdapter().getDatetimeList().get(i).format("YYYYMMDD").equals(yyyyMMdd)) {
                days.performItemClick(days.getChildAt(i), i, i);
            }
        }
        AppHost.idle();
    }
}
