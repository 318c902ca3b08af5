package com.privatro.datamall.page.browsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppHost;
import com.privatro.datamall.MainActivity;
import com.privatro.datamall.page.login.LoginActivty;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;
import com.privatro.standin.StandInServer;
import com.roomorama.caldroid.CaldroidGridAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Buying a plan: its detail, the start day, the order and its payment on the stand-in, which
 * answers unpaid unless the test marks the order paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanPurchaseTest {
    private StandInServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = AppHost.phoneWithServer();
        main = AppHost.launch();
    }

    private void signIn(String msisdn) throws Exception {
        LoginRequest user = new LoginRequest();
        user.homeMsisdn = msisdn;
        int[] code = {1};
        AuthController.getInstance().createAccount(user, msisdn, c -> code[0] = c);
        AppHost.await(() -> code[0] != 1, 20000);
        code[0] = 1;
        AuthController.getInstance().verifySms(user, server.sentCode(msisdn), c -> code[0] = c);
        AppHost.await(() -> code[0] != 1, 20000);
    }

    /** Home, Buy data, China, then its 1 GB plan. */
    private PlanDetailActivity chinaDataPlan() throws Exception {
        main.findViewById(R.id.bt_home_purchase).performClick();
        Activity grid = AppHost.open(main);
        RecyclerView countries = grid.findViewById(R.id.rv_popular_country);
        BrowsingTexts.of(countries, R.id.countryNameEn);
        countries.getChildAt(0).performClick();
        PlanListActivity plans = AppHost.open(grid);
        assertEquals("[China 1 GB, China 7 days]", BrowsingTexts.of(plans.listView, R.id.tv_plan_name));
        plans.listView.performItemClick(plans.listView.getChildAt(1), 1, 0);
        PlanDetailActivity detail = AppHost.open(plans);
        AppHost.await(() -> detail.loadingView.getVisibility() == View.GONE, 10000);
        return detail;
    }

    private static SweetAlertDialog dialog() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String textOf(Object dialog, int id) {
        return ((TextView) ((SweetAlertDialog) dialog).findViewById(id)).getText().toString();
    }

    /** Taps the day in the calendar's month page that shows it. */
    private static void tapDay(CalenderActivity calendar, Date day) {
        calendar.calendarFragment.moveToDate(day);
        AppHost.idle();
        int page = calendar.calendarFragment.getDateViewPager().getCurrentItem() % 4;
        GridView grid = calendar.calendarFragment.getFragments().get(page).getGridView();
        CaldroidGridAdapter days = (CaldroidGridAdapter) grid.getAdapter();
        String wanted = new SimpleDateFormat("yyyy-MM-dd").format(day);
        for (int i = 0; i < days.getCount(); i++) {
            if (days.getDatetimeList().get(i).format("YYYY-MM-DD").equals(wanted)) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no cell for " + wanted);
    }

    /** Buy, the start day in the calendar (today when null), the reminder, then the invoice's order. */
    private PlanInvoiceActivity order(PlanDetailActivity detail, Date day) throws Exception {
        detail.findViewById(R.id.btn_plandetail_buy).performClick();
        CalenderActivity calendar = AppHost.open(detail);
        if (day != null) {
            tapDay(calendar, day);
        }
        calendar.findViewById(R.id.confirmButton).performClick();
        dialog().findViewById(R.id.confirm_button).performClick();
        PlanInvoiceActivity invoice = AppHost.open(calendar);
        AppHost.await(() -> invoice.loadingView.getVisibility() == View.GONE || AppHost.waitsForUser(), 10000);
        return invoice;
    }

    /** Taps the invoice's payment row that shows this text. */
    private static void pay(PlanInvoiceActivity invoice, String text) {
        ViewGroup rows = invoice.findViewById(R.id.ll_planinvoice_payments);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (BrowsingTexts.of(rows.getChildAt(i), R.id.tv_listitem_otherpayment).contains(text)
                    || BrowsingTexts.of(rows.getChildAt(i), R.id.tv_listitem_selectpayment_description).contains(text)
                    || BrowsingTexts.of(rows.getChildAt(i), R.id.tv_user_balance).contains(text)) {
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
        AppHost.await(() -> ShadowDialog.getLatestDialog() != asked && AppHost.waitsForUser(), 10000);
        return dialog();
    }

    @Test
    public void detailShowsTheStandInsDescriptionAndBuyingSignedOutLeadsToSignIn() throws Exception {
        PlanDetailActivity detail = chinaDataPlan();
        assertEquals("1 GB of data in mainland China, valid for 7 days.", text(detail, R.id.tv_plandetail_description));
        assertEquals("MOP 28", text(detail, R.id.tv_price));

        detail.findViewById(R.id.btn_plandetail_buy).performClick();
        assertEquals(LoginActivty.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChosenStartDayIsOrderedAndTheOperatorBillAnswersUnpaid() throws Exception {
        signIn("85366001001");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        PlanInvoiceActivity invoice = order(chinaDataPlan(), day.getTime());
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(day.getTime()), invoice.order.date);
        assertTrue(text(invoice, R.id.tv_planinvoice_startday).endsWith(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime())));
        assertNotNull(invoice.order.transactionId);

        pay(invoice, "Charge to my phone bill");
        SweetAlertDialog answer = confirmAndAwaitAnswer();
        assertEquals("The payment was not completed. (-15)", textOf(answer, R.id.content_text));
        answer.findViewById(R.id.confirm_button).performClick();
        // Back to the plan list to choose again.
        Intent next = shadowOf(invoice).getNextStartedActivity();
        assertEquals(PlanListActivity.class.getName(), next.getComponent().getClassName());
    }
}
