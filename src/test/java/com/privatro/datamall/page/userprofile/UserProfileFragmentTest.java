/*
 * Drives the user profile screen end to end under Robolectric against the server that
 * AppHost.phoneWithServer prepares. openProfile signs a fresh account up through the SDK, can top
 * it up and sign back in, then launches MainActivity and opens the profile; it must run first in
 * every test because it sets server, local, newLocal, email and main. Each test then works one
 * profile button (sign out, change password, change or verify the mobile number, verify e-mail)
 * and reads the outcome from three places: the alert dialog that comes up, the SDK's profile data
 * through AuthController, and the newest stored Message. The helpers answer, dialog and confirm
 * turn asynchronous SDK callbacks and dialogs into blocking steps, so each test reads as a
 * straight sequence.
 */
package com.privatro.datamall.page.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.PaymentForm;
import android.view.View;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppHost;
import com.privatro.datamall.MainActivity;
import com.privatro.datamall.data.Message;
import com.privatro.datamall.data.PlanUsage;
import com.privatro.datamall.page.home.HomeFragment;
import com.privatro.datamall.page.transaction.Subscriber;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;
import com.privatro.dmsdk.callback.OrderParams;
import com.privatro.dmsdk.callback.PaymentManager;
import com.privatro.standin.StandInServer;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserProfileFragmentTest {

    /** The stand-in keeps its accounts for the whole run, so each test signs a new one up. */
    private static int accounts;

    /**
     * Set by openProfile; tests read sent SMS and e-mail codes from it with sentCode and confirm
     * payments with markPaid.
     */
    private StandInServer server;
    /** The account's number without its country prefix 853, and the number to change to. */
    private String local;
    private String newLocal;
    private String email;
    /**
     * The activity that openProfile launched; numberAndSimStayWhileAPlanIsHeld uses the
     * Subscriber's own activity instead.
     */
    private MainActivity main;

    /** Waits for an SDK answer handed to the callback that {@code call} starts. */
    private static int answer(java.util.function.Function<java.util.function.IntConsumer, Integer> call)
            throws Exception {
        // Integer.MIN_VALUE marks that no answer has come yet, so the wait below ends on the first
        // code the callback receives, zero included; the one-element array lets the lambda write a
        // value this method reads.
        int[] result = {Integer.MIN_VALUE};
        // The starting call must itself return 0 before any answer is awaited; a non-zero return
        // fails the test at once, and the real answer arrives later through the IntConsumer.
        assertEquals(0, (int) call.apply(c -> result[0] = c));
        AppHost.await(() -> result[0] != Integer.MIN_VALUE);
        return result[0];
    }

    /**
     * An e-mail account signed up with its SMS code, as the sign-up screens do, and the program
     * started on its home screen with the profile open. With a top-up, the account pays by a new
     * card that billing confirms and that is kept, then signs in again.
     */
    private TextView openProfile(int topUp) throws Exception {
        server = AppHost.phoneWithServer();
        accounts++;
        // With accounts at 3, local is 66001003 and newLocal 67001003, so no two tests in one run
        // share a number or an e-mail.
        local = "6600" + (1000 + accounts);
        newLocal = "6700" + (1000 + accounts);
        email = "amy" + accounts + "@mail.example";
        LoginRequest lr = new LoginRequest();
        lr.username = email;
        lr.email = email;
        lr.password = "Secret123";
        lr.loginType = LoginRequest.PASSWORD_LOGIN;
        // The home number handed to the SDK is local with the 853 prefix; the profile later shows
        // this full form.
        lr.homeMsisdn = "853" + local;
        assertEquals(0, answer(c -> AuthController.getInstance().createAccount(lr, "2024-06-01 10:00:00", c::accept)));
        // The SMS code is read from the server's record for the full number; the verification
        // answer is not checked here.
        answer(c -> AuthController.getInstance().verifySms(lr, server.sentCode(lr.homeMsisdn), c::accept));
        if (topUp > 0) {
            // One-element array so the makeOrder callback can hand the order id on to the payment
            // call that follows.
            String[] order = {null};
            answer(c -> PaymentManager.getInstance().makeOrder(new OrderParams(topUp, "MOP", null), (code, id) -> {
                order[0] = id;
                c.accept(code);
            }));
            PaymentForm card = new PaymentForm();
            card.setTopupMethodId(1);
            card.setAccountName("Amy Chan");
            card.setAccountNumber("4000123412341234");
            card.setExpiryDate("203012");
            card.setExtraIdentifier("123");
            answer(c -> PaymentManager.getInstance().payOrderByNewCard(new OrderParams(topUp, "MOP", order[0]), card, c::accept));
            // markPaid must return true for this order id; profileShowsTheAccountAndSignsOut then
            // expects the balance MOP 100 and the card as **** 1234.
            assertTrue(server.markPaid(order[0]));
            // Sign-out and a fresh login happen only on the top-up path; either 0 or 3 from login
            // is accepted as signed in.
            answer(c -> AppLogic.getInstance().signOut(c::accept));
            int in = answer(c -> AuthController.getInstance().login(lr, c::accept));
            assertTrue("signed in: " + in, in == 0 || in == 3);
        }
        assertTrue(AuthController.getInstance().isLoggedIn());
        main = AppHost.launch();
        // Taps the home screen's profile button and lets the main looper run, so the profile is
        // showing before its mobile field is looked up and returned.
        main.findViewById(R.id.bt_home_profile).performClick();
        AppHost.idle();
        return main.findViewById(R.id.tv_userprofile_mobile);
    }

    /** Waits for the next dialog other than the loading one and returns it. */
    private static SweetAlertDialog dialog() throws Exception {
        // Which dialogs count as waiting is decided by AppHost.waitsForUser; the cast assumes the
        // latest dialog is a SweetAlertDialog.
        AppHost.await(AppHost::waitsForUser);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm(Dialog dialog) {
        // Clicks the SweetAlert confirm button and lets the looper run so the dialog's listener
        // has acted before the caller checks results.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        AppHost.idle();
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals text exactly;
     * it returns null when none matches, so a caller that clicks the result throws
     * NullPointerException if the label is absent.
     */
    private static View buttonLabelled(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = buttonLabelled(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Message lastMessage(Activity context) {
        // Index 0 is read as the newest message; an empty list makes get throw
        // IndexOutOfBoundsException.
        return Message.getMessages(context).get(0);
    }

    @Test
    public void profileShowsTheAccountAndSignsOut() throws Exception {
        // A top-up of 100 is what makes the balance read MOP 100 and puts the saved card in the
        // payments group.
        TextView mobile = openProfile(100);
        assertEquals("853" + local, mobile.getText().toString());
        List<String> texts = new ArrayList<>();
        AppHost.collectTexts(main.findViewById(R.id.vg_payments), texts);
        assertEquals(email, ((TextView) main.findViewById(R.id.tv_userprofile_email)).getText().toString());
        assertEquals("MOP 100", ((TextView) main.findViewById(R.id.tv_userprofile_remaincharge)).getText().toString());
        assertTrue(texts.toString(), texts.contains("**** 1234"));

        main.findViewById(R.id.btn_signout).performClick();
        // Sign-out goes through a confirmation dialog; only after confirming is the user logged
        // out.
        confirm(dialog());
        assertFalse(AuthController.getInstance().isLoggedIn());
        MainActivity home = AppHost.open(main);
        // After sign-out the app reopens MainActivity with EXTRA_DIRECT_TO set to HomeFragment,
        // and that fragment is the one under the tag fragment.
        assertEquals("HomeFragment", home.getIntent().getStringExtra("EXTRA_DIRECT_TO"));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("fragment") instanceof HomeFragment);
    }

    /**
     * Sets the screen's three fields directly and presses the view whose text is exactly Confirm.
     */
    private static void typePasswords(ChangePasswordActivity screen, String old, String typed, String retyped) {
        screen.oldPasswordField.setText(old);
        screen.newPasswordField.setText(typed);
        screen.retypePasswordField.setText(retyped);
        buttonLabelled(screen.getWindow().getDecorView(), "Confirm").performClick();
    }

    @Test
    public void changePassword() throws Exception {
        openProfile(0);
        main.findViewById(R.id.btn_change_password).performClick();
        ChangePasswordActivity screen = AppHost.open(main);
        typePasswords(screen, "Secret123", "Better456", "Better456");
        SweetAlertDialog done = dialog();
        assertEquals(screen.getString(R.string.title_change_password_success), done.getTitleText());
        confirm(done);
        assertTrue(screen.isFinishing());
        // The stored Message records a successful change with appParam true; the failure path in
        // changePasswordRules stores false.
        assertEquals("true", lastMessage(screen).appParam);

        // The profile data supplies the account's identity for the next logins; only its password
        // is changed between attempts.
        LoginRequest lr = AuthController.getInstance().getProfileData();
        answer(c -> AppLogic.getInstance().signOut(c::accept));
        lr.password = "Secret123";
        // The old password is now refused with 403, while the new one is accepted with 0 or 3.
        assertEquals(403, answer(c -> AuthController.getInstance().login(lr, c::accept)));
        lr.password = "Better456";
        int in = answer(c -> AuthController.getInstance().login(lr, c::accept));
        assertTrue("signed in: " + in, in == 0 || in == 3);
    }

    @Test
    public void changePasswordRules() throws Exception {
        openProfile(0);
        main.findViewById(R.id.btn_change_password).performClick();
        ChangePasswordActivity screen = AppHost.open(main);
        // Empty new and retyped fields give the have_empty_field dialog.
        typePasswords(screen, "Secret123", "", "");
        assertEquals(screen.getString(R.string.have_empty_field), dialog().getContentText());
        ShadowDialog.getLatestDialog().dismiss();
        // New and retyped passwords that differ in one character give the wrong_retype_password
        // dialog.
        typePasswords(screen, "Secret123", "Better456", "Better457");
        assertEquals(screen.getString(R.string.wrong_retype_password), dialog().getContentText());
        ShadowDialog.getLatestDialog().dismiss();

        // A weak password only turns the rule's hint red; nothing is sent.
        TextView hint = screen.findViewById(R.id.tv_pw_valid);
        typePasswords(screen, "Secret123", "better456", "better456");
        assertEquals(screen.getResources().getColor(R.color.red), hint.getCurrentTextColor());
        assertFalse(AppHost.waitsForUser());

        // A valid new password with a wrong current one reaches the server and gives
        // retcode_403_changepw; the screen stays open.
        typePasswords(screen, "Wrong1234", "Better456", "Better456");
        assertEquals(screen.getString(R.string.retcode_403_changepw), dialog().getContentText());
        assertEquals("false", lastMessage(screen).appParam);
        assertFalse(screen.isFinishing());
    }

    /** Opens the change-mobile screen from the profile and submits the number typed. */
    private ChangeVerifyPhoneNumberActivity submitMobile(int button, String number) throws Exception {
        main.findViewById(button).performClick();
        ChangeVerifyPhoneNumberActivity screen = AppHost.open(main);
        TextView cc = screen.findViewById(R.id.et_cc);
        // The country code is filled in asynchronously, so the test waits for it before checking
        // it is 853.
        AppHost.await(() -> cc.getText().length() > 0);
        assertEquals("853", cc.getText().toString());
        ((TextView) screen.findViewById(R.id.et_user_profilechangemobile_mobile)).setText(number);
        screen.findViewById(R.id.bt_profilechangemobile).performClick();
        // Submitting either opens the PIN entry or raises a dialog such as a refusal; the wait
        // ends on whichever comes first.
        AppHost.await(() -> screen.findViewById(R.id.txt_pin_entry) != null || AppHost.waitsForUser());
        return screen;
    }

    private void typeSmsCode(Activity screen, String code) {
        ((TextView) screen.findViewById(R.id.txt_pin_entry)).setText(code);
        screen.findViewById(R.id.btn_verify).performClick();
    }

    @Test
    public void changeMobileWithSmsCode() throws Exception {
        openProfile(0);
        ChangeVerifyPhoneNumberActivity screen = submitMobile(R.id.bt_userprofile_change, newLocal);
        typeSmsCode(screen, server.sentCode("853" + newLocal));
        SweetAlertDialog done = dialog();
        assertEquals(screen.getString(R.string.title_change_phone_success), done.getTitleText());
        confirm(done);
        assertTrue(screen.isFinishing());
        // Hands the finished screen's result back to main, after which the profile shows the new
        // full number.
        AppHost.returnResult(main, screen);
        assertEquals("853" + newLocal, ((TextView) main.findViewById(R.id.tv_userprofile_mobile)).getText().toString());
        // Changing the number leaves the account's e-mail as it was.
        assertEquals(email, AuthController.getInstance().getProfileData().email);
        assertEquals("true", lastMessage(main).appParam);
    }

    @Test
    public void changeMobileRefusalsWrongCodeAndBack() throws Exception {
        openProfile(0);
        // A two-digit number is refused with a dialog starting with the retcode_402 text, and the
        // stored message has type 6 and appParam false.
        ChangeVerifyPhoneNumberActivity screen = submitMobile(R.id.bt_userprofile_change, "12");
        assertTrue(dialog().getContentText().startsWith(screen.getString(R.string.retcode_402)));
        assertEquals(6, lastMessage(main).type);
        assertEquals("false", lastMessage(main).appParam);
        ShadowDialog.getLatestDialog().dismiss();

        // A wrong code is refused; confirming asks for a new one, which then changes the number.
        screen = submitMobile(R.id.bt_userprofile_change, newLocal);
        String first = server.sentCode("853" + newLocal);
        // Picks a code certain to differ from the one sent: 111111 when the real code is 000000,
        // otherwise 000000.
        typeSmsCode(screen, first.equals("000000") ? "111111" : "000000");
        SweetAlertDialog wrong = dialog();
        assertTrue(wrong.getTitleText().startsWith(screen.getString(R.string.title_wrong_sms)));
        confirm(wrong);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_countdown).getVisibility());
        // Confirming the wrong-code dialog starts the countdown and asks for a new code; the test
        // waits until the server holds a different one.
        AppHost.await(() -> !first.equals(server.sentCode("853" + newLocal)));
        typeSmsCode(screen, server.sentCode("853" + newLocal));
        confirm(dialog());
        AppHost.returnResult(main, screen);
        assertEquals("853" + newLocal, AuthController.getInstance().getProfileData().homeMsisdn);

        // The same number again, then Back: the user stays signed in.
        screen = submitMobile(R.id.bt_userprofile_change, newLocal);
        // Submitting the number the account already has raises a dialog rather than the PIN entry.
        assertTrue(AppHost.waitsForUser());
        ShadowDialog.getLatestDialog().dismiss();
        // The toolbar's home item acts as Back; the number and sign-in survive it.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        AppHost.returnResult(main, screen);
        assertTrue(AuthController.getInstance().isLoggedIn());
        assertEquals("853" + newLocal, ((TextView) main.findViewById(R.id.tv_userprofile_mobile)).getText().toString());
    }

    @Test
    public void verifySimCard() throws Exception {
        openProfile(0);
        main.findViewById(R.id.btn_verify_sim).performClick();
        ChangeVerifyPhoneNumberActivity screen = AppHost.open(main);
        TextView number = screen.findViewById(R.id.et_user_profilechangemobile_mobile);
        AppHost.await(() -> number.getText().length() > 0);
        // The verify-SIM screen pre-fills the account's number without the 853 prefix.
        assertEquals(local, number.getText().toString());

        number.setText(newLocal);
        screen.findViewById(R.id.bt_profilechangemobile).performClick();
        // A number other than the account's own is refused with verify_sim_wrong_phone.
        assertEquals(screen.getString(R.string.verify_sim_wrong_phone), dialog().getContentText());
        ShadowDialog.getLatestDialog().dismiss();

        number.setText(local);
        screen.findViewById(R.id.bt_profilechangemobile).performClick();
        SweetAlertDialog verified = dialog();
        assertEquals(screen.getString(R.string.verify_sim_success), verified.getTitleText());
        confirm(verified);
        assertTrue(screen.isFinishing());
        // A successful SIM check stores a message of type 10.
        assertEquals(10, lastMessage(main).type);
    }

    @Test
    public void verifyEmail() throws Exception {
        openProfile(0);
        // This build's flag keeps the verify button out of sight (verification runs by SMS); its
        // listener is the e-mail job's start, and a tap on it runs that job.
        main.findViewById(R.id.bt_userprofile_verify).performClick();
        SweetAlertDialog sent = dialog();
        assertEquals(main.getString(R.string.title_email_verify_sent), sent.getTitleText());
        confirm(sent);
        EmailVerifyActivity screen = AppHost.open(main);
        String code = server.sentCode(email);

        // Same choice as for the SMS code: a code certain to be wrong.
        screen.emailField.setText(code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.btn_confirm).performClick();
        SweetAlertDialog wrong = dialog();
        // The wrong-code dialog's confirm button is labelled with title_resend; confirming it
        // sends a new code.
        assertEquals(screen.getString(R.string.title_resend), wrong.getConfirmText());
        confirm(wrong);
        AppHost.await(() -> !code.equals(server.sentCode(email)));
        // Confirms the dialog that follows the resend before the new code is typed.
        confirm(dialog());

        screen.emailField.setText(server.sentCode(email));
        screen.findViewById(R.id.btn_confirm).performClick();
        SweetAlertDialog done = dialog();
        assertEquals(screen.getString(R.string.email_verify_success), done.getContentText());
        confirm(done);
        AppHost.returnResult(main, screen);
        assertEquals(1, AuthController.getInstance().getProfileData().emailVerificationStatus);
    }

    @Test
    public void numberAndSimStayWhileAPlanIsHeld() throws Exception {
        // Subscriber.signUp gives its own account and activity, held.main, so this test does not
        // use openProfile or the main field.
        Subscriber held = Subscriber.signUp();
        // Buys plan 101 starting on day 0.
        held.buy(101, Subscriber.day(0));
        AppHost.switchBack();
        // Waits until the stored plan usage reports a plan, so the profile buttons see one when
        // tapped.
        AppHost.await(() -> PlanUsage.load(held.main) != null && PlanUsage.load(held.main).hasPlan());
        held.main.findViewById(R.id.bt_home_profile).performClick();
        AppHost.idle();
        held.main.findViewById(R.id.bt_userprofile_change).performClick();
        // With a plan held, both the change-number and verify-SIM buttons only show a refusal
        // dialog.
        assertEquals(held.main.getString(R.string.change_phone_cancel), dialog().getContentText());
        ShadowDialog.getLatestDialog().dismiss();
        held.main.findViewById(R.id.btn_verify_sim).performClick();
        assertEquals(held.main.getString(R.string.verify_sim_cancel), dialog().getContentText());
    }
}
