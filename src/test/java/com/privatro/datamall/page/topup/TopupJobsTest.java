/*
 * Runs top-up payments end to end against StandInServer. Each test signs in, opens the top-up page
 * from the side menu, picks a face value, and follows one payment route. Robolectric does not
 * launch started activities, so each step reads the intent with started() and builds the next
 * activity from it. Helpers must therefore be called in screen order, each on the activity that
 * started the next. Every route is run once before markPaid, to see its failure dialog, and again
 * after, ending with assertProfileShows.
 */
package com.privatro.datamall.page.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.PaymentForm;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppHost;
import com.privatro.datamall.MainActivity;
import com.privatro.datamall.data.Message;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;
import com.privatro.dmsdk.callback.OrderParams;
import com.privatro.dmsdk.callback.PaymentManager;
import com.privatro.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The top-up jobs, each as a user runs it from the menu on the stand-in server: billing declines
 * each payment until the test marks it paid, and then the profile shows the balance risen.
 */
@RunWith(RobolectricTestRunner.class)
public class TopupJobsTest {

    @Test
    public void topUpChoosesFaceValueThenMethod() throws Exception {
        AppHost.phoneWithServer();
        AppHost.signIn("85291230001");
        MainActivity main = AppHost.launch();
        openTopup(main);
        // A new account starts at balance 0, with four face values on the grid.
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals("MOP", ((TextView) main.findViewById(R.id.tv_currency)).getText().toString());
        assertEquals(4, ((GridView) main.findViewById(R.id.gridView)).getCount());

        SelectPaymentMethodActivity select = chooseFaceValue(main, 1);
        // Position 1 is the MOP 100 face value. Opening the methods also creates an order, whose
        // name must not be empty.
        assertEquals("MOP 100", ((TextView) select.findViewById(R.id.tv_selectpayment_rechargevalue)).getText().toString());
        assertFalse(select.balanceRequest.name.isEmpty());
        List<String> methods = new ArrayList<>();
        // Collects the row labels in layout order, so the list pins both the methods and their
        // order.
        AppHost.collectTexts(select.findViewById(R.id.ll_topup_payment), methods);
        assertEquals(List.of("Visa", "Mastercard", "Online banking", "E-wallet", "Card payment page",
                "Charge to my phone bill"), methods);
    }

    @Test
    public void payWithNewCard() throws Exception {
        StandInServer server = AppHost.phoneWithServer();
        AppHost.signIn("85291230002");
        MainActivity main = AppHost.launch();
        openTopup(main);
        CreatePaymentMethodActivity card = payByNewCard(chooseFaceValue(main, 1));
        // The unpaid order is refused. The dialog text includes the code -15, and a type-5 message
        // is stored.
        AppHost.await(AppHost::waitsForUser);
        assertTrue(dialog().getContentText().contains("(-15)"));
        assertEquals(5, Message.getMessages(card).get(0).type);

        clickConfirm();
        // Confirming starts MainActivity, and a new one is built from that intent for the second
        // try. That try creates a new order, which is marked paid before the card form is sent.
        main = Robolectric.buildActivity(MainActivity.class, started(card, MainActivity.class)).setup().get();
        openTopup(main);
        SelectPaymentMethodActivity select = chooseFaceValue(main, 1);
        server.markPaid(select.balanceRequest.name);
        card = payByNewCard(select);
        assertProfileShows(card, "MOP 100");
    }

    @Test
    public void payWithStoredCard() throws Exception {
        StandInServer server = AppHost.phoneWithServer();
        MainActivity main = storedCardUser(server, "85291230004");
        openTopup(main);
        SelectPaymentMethodActivity select = chooseFaceValue(main, 1);
        // Row 0 of the channel list is the card kept by storedCardUser, so no card form is needed.
        tapRow(select.channelListView, 0);
        assertEquals("Pay with Visa: MOP 100", dialog().getContentText());
        clickConfirm();

        // Here the failure's confirm starts TopupActivity, not MainActivity, so the retry begins
        // from that screen.
        TopupActivity topup = Robolectric.buildActivity(TopupActivity.class, started(select, TopupActivity.class)).setup().get();
        select = chooseFaceValue(topup, 1);
        server.markPaid(select.balanceRequest.name);
        tapRow(select.channelListView, 0);
        clickConfirm();
        // 150 is the 50 paid in storedCardUser plus this 100.
        assertProfileShows(select, "MOP 150");
    }

    @Test
    public void payWithOtherMethod() throws Exception {
        StandInServer server = AppHost.phoneWithServer();
        MainActivity main = storedCardUser(server, "85291230005");
        openTopup(main);
        SelectPaymentMethodActivity select = chooseFaceValue(main, 1);
        OtherPaymentActivity other = otherMethods(select);
        tapRow(other.listView, 5); // the phone bill pays for plans only: the top-up is not charged
        clickConfirm();
        PaymentMethodByWeb web = payOnCardPage(other);
        // While unpaid, the card page ends in a failure dialog whose confirm finishes the web
        // activity.
        AppHost.await(() -> web.failDialog != null);
        assertEquals("The payment failed for an unknown reason.", dialog().getContentText());
        clickConfirm();
        assertTrue(web.isFinishing());

        server.markPaid(select.balanceRequest.name);
        // New screens opened from the same select activity reuse its order, which is now paid.
        assertProfileShows(payOnCardPage(otherMethods(select)), "MOP 150");
    }

    @Test
    public void payOnTheWeb() throws Exception {
        StandInServer server = AppHost.phoneWithServer();
        AppHost.signIn("85291230003");
        MainActivity main = AppHost.launch();
        openTopup(main);
        SelectPaymentMethodActivity select = chooseFaceValue(main, 1);
        PaymentMethodByWeb web = openWebPage(select, "Online banking");
        // openPage loads the web view with the order's label and value. While the order is unpaid,
        // the page leads to a dialog asking to check the transaction details.
        AppHost.openPage(web.webView, web.balanceRequest.label, web.balanceRequest.value);
        assertEquals("Please check the transaction details.", dialog().getContentText());
        assertEquals(5, Message.getMessages(web).get(0).type);
        clickConfirm();

        server.markPaid(select.balanceRequest.name);
        PaymentMethodByWeb paid = openWebPage(select, "Online banking");
        AppHost.openPage(paid.webView, paid.balanceRequest.label, paid.balanceRequest.value);
        assertProfileShows(paid, "MOP 100");
    }

    // What a user does, step by step.

    /** Signs up by SMS with an e-mail and password, as the sign-up screens do through the SDK. */
    static LoginRequest signUp(StandInServer server, String msisdn) throws Exception {
        // Fills the request as the sign-up screens do, for password login with an e-mail built
        // from the msisdn.
        LoginRequest user = new LoginRequest();
        user.homeMsisdn = msisdn;
        user.email = msisdn + "@example.com";
        user.password = "Secret123";
        user.loginType = LoginRequest.PASSWORD_LOGIN;
        // Integer.MIN_VALUE marks that no callback has come yet, since 0 is a code the callback
        // can deliver.
        int[] result = {Integer.MIN_VALUE};
        assertEquals(0, AuthController.getInstance().createAccount(user, msisdn, code -> result[0] = code));
        AppHost.await(() -> result[0] != Integer.MIN_VALUE);
        // The SMS code comes from the server's sentCode, read only after createAccount's callback
        // has fired.
        assertEquals(0, AuthController.getInstance().verifySms(user, server.sentCode(msisdn), code -> result[0] = code));
        AppHost.await(AuthController.getInstance()::isLoggedIn);
        return user;
    }

    /**
     * A user who topped up 50 with a new card that billing kept, and who signed in again (the
     * sign-in brings the stored cards), on the launched app.
     */
    public static MainActivity storedCardUser(StandInServer server, String msisdn) throws Exception {
        LoginRequest user = signUp(server, msisdn);
        OrderParams order = new OrderParams(50, "MOP", null);
        int[] result = {Integer.MIN_VALUE};
        // makeOrder reports the order name through its callback. Marking the order paid before
        // paying lets billing accept the card and keep it.
        PaymentManager.getInstance().makeOrder(order, (code, id) -> order.name = id);
        AppHost.await(() -> order.name != null);
        server.markPaid(order.name);
        PaymentForm form = new PaymentForm();
        // Method id 1 with a card number and expiry pays with a new card, as the form on
        // CreatePaymentMethodActivity does.
        form.setTopupMethodId(1);
        form.setAccountNumber("4111111111111111");
        form.setExpiryDate("203012");
        PaymentManager.getInstance().payOrderByNewCard(order, form, code -> result[0] = code);
        AppHost.await(() -> result[0] == 0);
        // Signing out and in again brings the kept card into the session, so the launched app
        // lists it as channel row 0.
        AppLogic.getInstance().signOut(code -> { });
        AuthController.getInstance().login(user, code -> { });
        AppHost.await(AuthController.getInstance()::isLoggedIn);
        return AppHost.launch();
    }

    static void openTopup(MainActivity main) {
        // Home opens the drawer so its top-up entry can be clicked.
        shadowOf(main).clickMenuItem(android.R.id.home);
        main.findViewById(R.id.menu_topup).performClick();
        AppHost.idle();
    }

    /** Taps a face value on the top-up grid in {@code screen} and opens the payment methods. */
    static SelectPaymentMethodActivity chooseFaceValue(Activity screen, int position) throws Exception {
        // The grid tap starts SelectPaymentMethodActivity. Its order name arrives later, and
        // callers pass it to markPaid, so the helper waits for it.
        tapRow(screen.findViewById(R.id.gridView), position);
        SelectPaymentMethodActivity select = Robolectric.buildActivity(SelectPaymentMethodActivity.class,
                started(screen, SelectPaymentMethodActivity.class)).setup().get();
        AppHost.await(() -> select.balanceRequest.name != null);
        return select;
    }

    /** Pays with a new card typed into the form, from the methods of {@code select}. */
    static CreatePaymentMethodActivity payByNewCard(SelectPaymentMethodActivity select) throws Exception {
        tapMethod(select, "Visa");
        CreatePaymentMethodActivity card = Robolectric.buildActivity(CreatePaymentMethodActivity.class,
                started(select, CreatePaymentMethodActivity.class)).setup().get();
        // The first confirm submits the form, and clickConfirm answers the dialog that follows.
        card.nameField.setText("Chan Tai Man");
        card.creditCardField.setText("4111111111111111");
        card.cvvField.setText("321");
        card.validPeriodField.setText("203012");
        card.findViewById(R.id.btn_confirm).performClick();
        clickConfirm();
        return card;
    }

    /** Opens the other methods, the row after the stored card. */
    static OtherPaymentActivity otherMethods(SelectPaymentMethodActivity select) throws Exception {
        // Row 1 is other methods only when row 0 holds a stored card, so callers start from
        // storedCardUser.
        tapRow(select.channelListView, 1);
        return Robolectric.buildActivity(OtherPaymentActivity.class, started(select, OtherPaymentActivity.class)).setup().get();
    }

    /** Picks the card payment page among the other methods. */
    static PaymentMethodByWeb payOnCardPage(OtherPaymentActivity other) throws Exception {
        // Row 4 of the other methods is the card payment page. The helper waits for the label the
        // page needs, then opens it.
        tapRow(other.listView, 4);
        PaymentMethodByWeb web = Robolectric.buildActivity(PaymentMethodByWeb.class,
                started(other, PaymentMethodByWeb.class)).setup().get();
        AppHost.await(() -> !web.balanceRequest.label.isEmpty());
        AppHost.openPage(web.webView, web.balanceRequest.label, web.balanceRequest.value);
        return web;
    }

    static PaymentMethodByWeb openWebPage(SelectPaymentMethodActivity select, String method) throws Exception {
        tapMethod(select, method);
        PaymentMethodByWeb web = Robolectric.buildActivity(PaymentMethodByWeb.class,
                started(select, PaymentMethodByWeb.class)).setup().get();
        AppHost.await(() -> !web.balanceRequest.label.isEmpty());
        return web;
    }

    /** Waits for the thank-you dialog, taps it, and reads the balance on the profile it leads to. */
    static void assertProfileShows(Activity payment, String balance) throws Exception {
        // A dialog titled Thank you marks success. Its confirm starts MainActivity on the profile,
        // whose remaining-charge text holds the balance.
        AppHost.await(() -> dialog().getTitleText().equals("Thank you"));
        clickConfirm();
        MainActivity profile = Robolectric.buildActivity(MainActivity.class, started(payment, MainActivity.class)).setup().get();
        AppHost.idle();
        assertEquals(balance, ((TextView) profile.findViewById(R.id.tv_userprofile_remaincharge)).getText().toString());
    }

    static void tapRow(android.widget.AbsListView list, int position) {
        // populateItems makes the adapter's views children of the list so getChildAt finds them.
        // The position also serves as the item id.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(position), position, position);
        AppHost.idle();
    }

    static void tapMethod(SelectPaymentMethodActivity select, String label) {
        ViewGroup rows = select.findViewById(R.id.ll_topup_payment);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Matches rows by label text. An unknown label fails the test instead of tapping
            // nothing.
            if (label.equals(((TextView) row.findViewById(R.id.tv_listitem_otherpayment)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        fail("no method " + label);
    }

    static SweetAlertDialog dialog() {
        // The cast assumes the latest dialog is a SweetAlertDialog, as every payment step here
        // shows.
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    static void clickConfirm() {
        dialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        AppHost.idle();
    }

    /** The next activity of that class that {@code from} started, skipping the others. */
    static Intent started(Activity from, Class<?> type) throws Exception {
        // Started intents are queued in order. Intents for other classes are taken off one by one
        // until the wanted class is at the head, which is then returned.
        AppHost.await(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            // An intent with no component never matches, so it is dropped like any other class.
            boolean found = next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(type.getName());
            if (next != null && !found) {
                shadowOf(from).getNextStartedActivity();
            }
            return found;
        });
        return shadowOf(from).getNextStartedActivity();
    }
}
