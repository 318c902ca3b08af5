package com.privatro.datamall.page.topup;

import static com.privatro.datamall.page.topup.TopupJobsTest.chooseFaceValue;
import static com.privatro.datamall.page.topup.TopupJobsTest.clickConfirm;
import static com.privatro.datamall.page.topup.TopupJobsTest.dialog;
import static com.privatro.datamall.page.topup.TopupJobsTest.openTopup;
import static com.privatro.datamall.page.topup.TopupJobsTest.openWebPage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.PaymentForm;
import android.widget.EditText;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppHost;
import com.privatro.datamall.common.AppConfig;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.ConfigHolder;
import com.privatro.dmsdk.callback.OrderParams;
import com.privatro.dmsdk.callback.PaymentManager;
import com.privatro.dmsdk.callback.StoredCard;
import com.privatro.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The rules the top-up jobs rest on: the card form's checks, the web payment's wait, the channels, one payment at a time. */
@RunWith(RobolectricTestRunner.class)
public class TopupRulesTest {

    @Test
    public void cardFormAsksForEveryDetailBeforePaying() {
        // The card form builds its button and confirm dialog from this object: description "MOP"
        // and rating 100 give "Pay MOP 100", and the dialog adds the label, "Mastercard".
        AppConfig transaction = new AppConfig();
        transaction.count = 2;
        transaction.label = "Mastercard";
        transaction.description = "MOP";
        transaction.rating = 100;
        transaction.version = 1;
        CreatePaymentMethodActivity card = Robolectric.buildActivity(CreatePaymentMethodActivity.class,
                new Intent().putExtra("transactionObj", transaction)).setup().get();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals("Pay MOP 100", card.<android.widget.Button>findViewById(R.id.btn_confirm).getText().toString());

        // The period is typed as year then month. In year - 1 + "12" the subtraction runs before
        // the concatenation, so for a year Y it types Y-1 followed by 12, which is last December;
        // the next line types month 13 of this year. Both are refused.
        assertRefused(card, card.validPeriodField, year - 1 + "12");
        assertRefused(card, card.validPeriodField, year + "13");
        card.validPeriodField.setText(year + "01");
        // With a valid period the confirm dialog opens, so the untouched fields already pass at
        // this point. Each later refusal therefore comes from the one field just typed, and each
        // field is corrected before the next is tried.
        card.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Pay with Mastercard: MOP 100", dialog().getContentText());
        dialog().dismiss();

        // A card number one digit shorter than the one accepted next is refused, and so are a
        // four-digit CVV and an empty name.
        assertRefused(card, card.creditCardField, "542288280000700");
        card.creditCardField.setText("5422882800700007");
        assertRefused(card, card.cvvField, "1234");
        card.cvvField.setText("123");
        assertRefused(card, card.nameField, "");
    }

    /**
     * Checks one refusal: the click must raise the fill-in toast and leave the number of shown
     * dialogs unchanged, which proves the payment dialog stayed shut. The count is read before
     * typing, so only dialogs opened by this click would change it.
     */
    private static void assertRefused(CreatePaymentMethodActivity card, EditText field, String typed) {
        int shown = ShadowDialog.getShownDialogs().size();
        field.setText(typed);
        card.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Please fill in all card details.", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void webPaymentWaitsForTheBalanceBeforeThanking() throws Exception {
        // The server handle is kept so the order can be marked paid later; until then billing
        // treats it as unpaid.
        StandInServer server = AppHost.phoneWithServer();
        AppHost.signIn("85291230011");
        com.privatro.datamall.MainActivity main = AppHost.launch();
        openTopup(main);
        SelectPaymentMethodActivity select = chooseFaceValue(main, 1);
        PaymentMethodByWeb web = openWebPage(select, "E-wallet");
        // the page returns to the shop's success page before billing has confirmed the payment
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, web.successUrl);
        // Each try advances the main looper's clock by a second, so work the page has scheduled
        // for later gets to run. The wait ends once the fail dialog exists.
        AppHost.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return web.failDialog != null;
        });
        assertEquals("The payment has not been confirmed yet.", dialog().getContentText());
        // No credit has been made while billing has not confirmed the payment.
        assertEquals(0, AuthController.getInstance().getProfileData().balance, 0);

        // After billing marks the balance request paid, confirming the dialog lets the page
        // finish. The success dialog appears and the balance reaches 100.
        server.markPaid(select.balanceRequest.name);
        clickConfirm();
        AppHost.await(() -> web.successDialog != null);
        assertEquals(100, AuthController.getInstance().getProfileData().balance, 0);
    }

    @Test
    public void otherMethodsAreThoseOfTheOrdersCurrency() throws Exception {
        AppHost.phoneWithServer();
        AppHost.launch();
        AppConfig transaction = new AppConfig();
        transaction.description = "CNY";
        OtherPaymentActivity other = Robolectric.buildActivity(OtherPaymentActivity.class,
                new Intent().putExtra("transactionObj", transaction)).setup().get();
        // Robolectric does not create list rows on its own; populateItems makes the adapter's rows
        // exist so their texts can be collected.
        shadowOf(other.listView).populateItems();
        List<String> methods = new ArrayList<>();
        AppHost.collectTexts(other.listView, methods);
        // For "CNY" exactly these four methods are expected, in this order.
        assertEquals(List.of("Visa", "Mastercard", "E-wallet", "Card payment page"), methods);
    }

    @Test
    public void topUpPaymentsNeedTheSessionAndGoOneAtATime() throws Exception {
        AppHost.phoneWithServer();
        AppHost.signIn("85291230012");
        // The order's id comes back through the callback into order.name. The payments below need
        // that id, hence the wait.
        OrderParams order = new OrderParams(100, "MOP", null);
        PaymentManager.getInstance().makeOrder(order, (code, id) -> order.name = id);
        AppHost.await(() -> order.name != null);
        // One-element arrays let the lambdas store their answers; Integer.MIN_VALUE means no
        // answer has come yet.
        int[] card = {Integer.MIN_VALUE};
        int[] page = {Integer.MIN_VALUE};
        PaymentForm form = new PaymentForm();
        form.setAccountNumber("4111111111111111");

        // A started payment returns 0 and delivers its outcome later through the callback. While
        // the new-card payment is under way, a stored-card payment is turned down at once with
        // -1010. The web payment with code 101 still starts.
        assertEquals(0, PaymentManager.getInstance().payOrderByNewCard(order, form, code -> card[0] = code));
        assertEquals(-1010, PaymentManager.getInstance().payOrderByStoredCard(order, new StoredCard(), code -> { }));
        ConfigHolder web = new ConfigHolder();
        web.code = 101;
        assertEquals(0, PaymentManager.getInstance().webPay(order, web, (code, config) -> page[0] = code));
        // Both answers are awaited: -15 for the card form, which holds only an account number, and
        // 0 for the web payment.
        AppHost.await(() -> card[0] != Integer.MIN_VALUE && page[0] != Integer.MIN_VALUE);
        assertEquals(-15, card[0]);
        assertEquals(0, page[0]);
        // The sentinel is reset so the wait sees a fresh answer. A second card payment is accepted
        // once the first has answered.
        card[0] = Integer.MIN_VALUE;
        assertEquals(0, PaymentManager.getInstance().payOrderByNewCard(order, form, code -> card[0] = code));
        AppHost.await(() -> card[0] == -15);

        // After sign-out, creating an order is refused at once with -1003.
        AppLogic.getInstance().signOut(code -> { });
        assertEquals(-1003, PaymentManager.getInstance().makeOrder(order, (code, id) -> { }));
    }
}
