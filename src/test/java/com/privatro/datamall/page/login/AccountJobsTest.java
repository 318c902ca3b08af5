/*
 * Robolectric tests drive the app's sign-up, sign-in, password reset, partner-link and sign-out
 * screens by clicking real views, then check the outcome in AuthController, the side menu and
 * StandInServer's records. Each test first sets the shared fields: start() does so for the
 * home-screen tests, while the partner-link tests build MainActivity from a link intent
 * themselves. Accounts are made through the SDK by register(), screens are opened with openLogin()
 * and openSignIn(), and dialogs are read and confirmed through dialog() and confirm(). After a
 * login screen finishes, returnTo() must hand its result back to main before the menu or the
 * profile is checked.
 */
package com.privatro.datamall.page.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.privatro.ctm.sdkdatamall.R;
import com.privatro.ctm.sdkdatamall.wxapi.WXEntryActivity;
import com.privatro.datamall.AppHost;
import com.privatro.datamall.MainActivity;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;
import com.privatro.standin.StandInServer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The jobs of sign-in and the account, from the home screen's profile button (or a partner's
 * link) to what the app shows, on the stand-in server. The stand-in keeps its accounts for the
 * whole run, so each test uses its own e-mail and number.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Set by start() or by a partner-link test before any helper runs; sentCode and binding are
     * read from it to learn what the app sent.
     */
    private StandInServer server;
    /**
     * The home screen that openLogin, menuItem and returnTo work on; signOut and
     * partnerLinkRefusals replace it with a freshly built activity.
     */
    private MainActivity main;

    @Test
    public void signUpByEmail() throws Exception {
        start();
        // get() takes the activity out of the controller that openLogin already ran through
        // setup().
        LoginActivty login = openLogin().get();
        toSmsStep(login, "ann@mail.example", "61234567");
        // The code is looked up by the full number: the country code field shows "853" and the
        // typed "61234567" is joined to it, giving "85361234567".
        type(login, R.id.txt_pin_entry, server.sentCode("85361234567"));
        login.findViewById(R.id.btn_verify).performClick();
        // The dialog the result brings up must be showing before its title can be read.
        AppHost.await(AppHost::waitsForUser);
        assertEquals(login.getString(R.string.title_register_success), dialog().getTitleText());
        confirm();
        // The result goes back to main before the menu is checked, so main can show the signed-in
        // items.
        returnTo(login);
        assertTrue(AuthController.getInstance().isLoggedIn());
        assertEquals("ann@mail.example", AuthController.getInstance().getProfileData().email);
        assertEquals(View.VISIBLE, menuItem(R.id.menu_profile).getVisibility());
        assertEquals(View.GONE, menuItem(R.id.menu_login).getVisibility());
    }

    @Test
    public void signUpWrongCodeSendsANewOne() throws Exception {
        start();
        LoginActivty login = openLogin().get();
        toSmsStep(login, "ben@mail.example", "61234568");
        String first = server.sentCode("85361234568");
        // Types a code sure to differ from the one sent: if "000000" was sent, "111111" is typed,
        // otherwise "000000".
        type(login, R.id.txt_pin_entry, first.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btn_verify).performClick();
        AppHost.await(AppHost::waitsForUser);
        assertTrue(dialog().getTitleText().startsWith(login.getString(R.string.title_wrong_sms).trim()));
        // The message shows the number split as country code, dash, then the typed digits.
        assertEquals(String.format(login.getString(R.string.message_wrong_sms), "853-61234568"), dialog().getContentText());
        confirm();
        // Confirming the wrong-code dialog makes the app ask for a new code; the toast marks that
        // the request was made.
        AppHost.await(() -> login.getString(R.string.toast_sms_again).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_countdown).getVisibility());
        // The second lookup returns the code sent for the resend, not the first one.
        type(login, R.id.txt_pin_entry, server.sentCode("85361234568"));
        login.findViewById(R.id.btn_verify).performClick();
        AppHost.await(AppHost::waitsForUser);
        confirm();
        assertTrue(login.isFinishing());
        assertTrue(AuthController.getInstance().isLoggedIn());
    }

    @Test
    public void signUpWithATakenEmailLeadsToSignIn() throws Exception {
        start();
        // The account already exists, so the later sign-up with the same e-mail is refused and the
        // app moves to sign-in.
        register("bea@mail.example", "85361234569", "Secret123");
        LoginActivty login = openLogin().get();
        toSmsStep(login, "bea@mail.example", "61234570");
        type(login, R.id.txt_pin_entry, server.sentCode("85361234570"));
        login.findViewById(R.id.btn_verify).performClick();
        AppHost.await(AppHost::waitsForUser);
        // Refusal messages end with the return code in brackets, here 101.
        assertTrue(dialog().getContentText().endsWith("(101)"));
        confirm();
        // The sign-in screen has the e-mail and password just typed.
        assertEquals("bea@mail.example", text(login, R.id.et_signin_username));
        assertEquals("Secret123", text(login, R.id.et_signin_password));
        login.findViewById(R.id.btn_signin).performClick();
        // Waits for either outcome: the screen finishing on success, or a dialog on refusal.
        AppHost.await(() -> login.isFinishing() || AppHost.waitsForUser());
        returnTo(login);
        // The profile carries the number of the first registration, not the one typed during the
        // refused sign-up.
        assertEquals("85361234569", AuthController.getInstance().getProfileData().homeMsisdn);
    }

    @Test
    public void signInByEmail() throws Exception {
        start();
        register("bob@mail.example", "85362345678", "Secret123");
        LoginActivty login = openLogin().get();
        signIn(login, "bob@mail.example", "Secret123");
        returnTo(login);
        assertTrue(AuthController.getInstance().isLoggedIn());
        assertEquals(View.VISIBLE, menuItem(R.id.menu_profile).getVisibility());
        assertEquals(View.GONE, menuItem(R.id.menu_login).getVisibility());
        // The session is kept: read back from storage, it is the same account.
        AuthController.getInstance().clearUser();
        // clearUser drops only what is held in memory, so isLoggedIn must load the stored session
        // to stay true.
        assertTrue(AuthController.getInstance().isLoggedIn());
        assertEquals("85362345678", AuthController.getInstance().getProfileData().homeMsisdn);
        assertEquals("bob@mail.example", AuthController.getInstance().getProfileData().email);
    }

    @Test
    public void signInRefusals() throws Exception {
        start();
        register("cid@mail.example", "85363456789", "Secret123");
        LoginActivty login = openLogin().get();
        // signIn opens the sign-in screen only on the first call; the later calls in this test
        // reuse it.
        signIn(login, "cid@mail.example", "Wrong1234");
        assertEquals(login.getString(R.string.retcode_403) + " (403)", dialog().getContentText());
        confirm();
        signIn(login, "nobody@mail.example", "Secret123");
        assertEquals(login.getString(R.string.retcode_404) + " (404)", dialog().getContentText());
        confirm();
        // A phone number typed where the e-mail goes gets the e-mail check's message with no
        // bracketed code.
        signIn(login, "85363456789", "Secret123");
        assertEquals(login.getString(R.string.email_not_valid), dialog().getContentText());
        assertFalse(login.isFinishing());
        assertFalse(AuthController.getInstance().isLoggedIn());
    }

    @Test
    public void forgotPasswordByEmail() throws Exception {
        start();
        register("dan@mail.example", "85364567890", "Secret123");
        LoginActivty login = openLogin().get();
        openSignIn(login);
        type(login, R.id.et_signin_username, "dan@mail.example");
        login.findViewById(R.id.tv_signin_forgot).performClick();
        // Runs the queued work so the reset screen is shown before its button is looked up.
        AppHost.idle();
        login.findViewById(R.id.btn_get_code).performClick();
        AppHost.await(AppHost::waitsForUser);
        confirm();
        // For a reset by e-mail the code is kept under the e-mail address rather than a number.
        typeNewPassword(login, server.sentCode("dan@mail.example"));
        AppHost.await(AppHost::waitsForUser);
        assertEquals(login.getString(R.string.forgot_reset_pw_success), dialog().getTitleText());
        confirm();
        assertTrue(login.isFinishing());
        LoginActivty again = openLogin().get();
        // The new password typed by typeNewPassword must now work, which proves the reset reached
        // the server.
        signIn(again, "dan@mail.example", "Newpass123");
        returnTo(again);
        assertTrue(AuthController.getInstance().isLoggedIn());
    }

    @Test
    public void forgotPasswordBySms() throws Exception {
        start();
        register("eve@mail.example", "85365678901", "Secret123");
        LoginActivty login = openLogin().get();
        openSignIn(login);
        login.findViewById(R.id.tv_signin_forgot_sms).performClick();
        // Typing the number before the country code is filled would send a number without "853".
        AppHost.await(() -> "853".equals(text(login, R.id.et_cc)));
        type(login, R.id.et_phone, "65678901");
        login.findViewById(R.id.btn_get_code).performClick();
        AppHost.await(() -> login.findViewById(R.id.et_verify) != null);
        typeNewPassword(login, server.sentCode("85365678901"));
        AppHost.await(AppHost::waitsForUser);
        confirm();
        assertTrue(login.isFinishing());
        LoginActivty again = openLogin().get();
        signIn(again, "eve@mail.example", "Newpass123");
        returnTo(again);
        assertTrue(AuthController.getInstance().isLoggedIn());
    }

    @Test
    public void passwordResetRefusals() throws Exception {
        start();
        register("fin@mail.example", "85365678902", "Secret123");
        LoginActivty login = openLogin().get();
        openSignIn(login);
        type(login, R.id.et_signin_username, "nobody@mail.example");
        login.findViewById(R.id.tv_signin_forgot).performClick();
        AppHost.idle();
        login.findViewById(R.id.btn_get_code).performClick();
        AppHost.await(AppHost::waitsForUser);
        assertEquals(login.getString(R.string.retcode_404) + " (404)", dialog().getContentText());
        confirm();
        type(login, R.id.et_email, "fin@mail.example");
        login.findViewById(R.id.btn_get_code).performClick();
        AppHost.await(AppHost::waitsForUser);
        confirm();
        String code = server.sentCode("fin@mail.example");
        // Same trick as in the sign-up test: a code sure to differ from the sent one, to get the
        // 301 refusal.
        typeNewPassword(login, code.equals("000000") ? "111111" : "000000");
        AppHost.await(AppHost::waitsForUser);
        assertEquals(login.getString(R.string.retcode_301) + " (301)", dialog().getContentText());
        confirm(); // resend
        // Passes only once the server holds a newer code for this address than the first one.
        AppHost.await(() -> !code.equals(server.sentCode("fin@mail.example")));
        assertFalse(login.isFinishing());
    }

    @Test
    public void signInWithFacebook() throws Exception {
        start();
        // For Facebook only the token and the number are registered; the open id stays null.
        register(social(LoginRequest.FACEBOOK, "fb-token-1", null, "85366789012"));
        ActivityController<LoginActivty> controller = openLogin();
        LoginActivty login = controller.get();
        openSignIn(login);
        login.findViewById(R.id.ll_fblogin).performClick();
        // The click only starts Facebook's activity; the test never runs it and stands in for its
        // answer below.
        Intent facebook = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        // Pausing and then resuming after the token is set mirrors coming back from Facebook's
        // page, where the screen can pick up the new token.
        controller.pause();
        // Facebook's page hands back the token of the user who signed in there.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-1", "000000000000000", "fb-user-1",
                null, null, null, null, null, null));
        controller.resume();
        AppHost.await(() -> login.isFinishing() || AppHost.waitsForUser());
        returnTo(login);
        assertTrue(AuthController.getInstance().isLoggedIn());
        assertEquals(LoginRequest.FACEBOOK, AuthController.getInstance().getProfileData().loginType);
        // The mcc comes from the registered profile, not from anything typed in this test.
        assertEquals(455, AuthController.getInstance().getProfileData().mcc);
    }

    @Test
    public void signInWithWeChat() throws Exception {
        start();
        // social() puts the open id into refreshToken; WeChat accounts are registered with one.
        register(social(LoginRequest.WECHAT, "wx-code-1", "wx-open-1", "85367890123"));
        ActivityController<LoginActivty> controller = openLogin();
        LoginActivty login = controller.get();
        SignInFragment signIn = openSignIn(login);
        login.findViewById(R.id.ll_wechatlogin).performClick();
        // With WeChat absent the click brings up the install dialog instead of starting WeChat.
        assertEquals(login.getString(R.string.title_wechat_install), dialog().getContentText());
        confirm();
        // WeChat is not installed on this phone: from here on as if it had taken the request, and
        // it hands its answer to the app's entry activity.
        signIn.loginType = LoginRequest.WECHAT;
        controller.pause();
        SendAuth.Resp answer = new SendAuth.Resp();
        // This code differs from the registered one while the open id is the same; the test passes
        // only if sign-in is accepted on those terms.
        answer.code = "wx-code-2";
        answer.openId = "wx-open-1";
        // The entry activity receives the answer the way WeChat would deliver it, while the login
        // screen is paused.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(answer);
        controller.resume();
        AppHost.await(() -> login.isFinishing() || AppHost.waitsForUser());
        returnTo(login);
        assertTrue(AuthController.getInstance().isLoggedIn());
        assertEquals(LoginRequest.WECHAT, AuthController.getInstance().getProfileData().loginType);
    }

    @Test
    public void partnerLinkBindsOnSignIn() throws Exception {
        // No start(): main must be built from the partner link, not by AppHost.launch().
        server = AppHost.phoneWithServer();
        register("fay@mail.example", "85360000001", "Secret123");
        main = Robolectric.buildActivity(MainActivity.class, partnerLink("REWARD", "0")).setup().get();
        // The link makes main start the login screen for result; runStartedForResult returns that
        // screen.
        LoginActivty login = (LoginActivty) AppHost.runStartedForResult(main);
        // The e-mail comes from the link, so nothing needs typing before the click.
        assertEquals("fay@mail.example", text(login, R.id.et_signin_username));
        login.findViewById(R.id.btn_signin).performClick();
        AppHost.await(() -> login.isFinishing() || AppHost.waitsForUser());
        returnTo(login);
        assertTrue(AuthController.getInstance().isLoggedIn());
        // The binding is stored under the account's number with the key the link carried.
        assertEquals("RC-1001", server.binding("85360000001", "REWARD"));
    }

    @Test
    public void partnerLinkRefusals() throws Exception {
        server = AppHost.phoneWithServer();
        register("gus@mail.example", "85360000002", "Secret123");
        // A partner the server does not know: signed in, and told that the account is not linked.
        main = Robolectric.buildActivity(MainActivity.class, partnerLink("NOBODY", "0")).setup().get();
        LoginActivty login = (LoginActivty) AppHost.runStartedForResult(main);
        // The link always carries the first partner test's e-mail, so this account's e-mail is
        // typed; the password field is left as the link filled it.
        type(login, R.id.et_signin_username, "gus@mail.example");
        login.findViewById(R.id.btn_signin).performClick();
        AppHost.await(AppHost::waitsForUser);
        assertTrue(dialog().getContentText().endsWith(login.getString(R.string.binding_fail)));
        confirm();
        assertFalse(login.isFinishing());
        assertTrue(AuthController.getInstance().isLoggedIn());
        // Nothing is stored for the unknown partner under the signed-in account's number.
        assertNull(server.binding("85360000002", "NOBODY"));
        // Signs out so the second link starts from a signed-out app.
        AppLogic.getInstance().signOut(c -> { });
        // A user the partner already has: refused before any sign-in, and the app closes.
        main = Robolectric.buildActivity(MainActivity.class, partnerLink("REWARD", "1")).setup().get();
        // The return value is ignored: with isExistsUser "1" main shows the refusal itself and
        // starts no sign-in.
        AppHost.runStartedForResult(main);
        assertEquals(main.getString(R.string.binding_fail), dialog().getContentText());
        confirm();
        assertTrue(main.isFinishing());
    }

    @Test
    public void signOut() throws Exception {
        start();
        register(social(LoginRequest.FACEBOOK, "fb-token-9", null, "85369012345"));
        // Signs in through the SDK with the token alone; the number is left null.
        AuthController.getInstance().login(social(LoginRequest.FACEBOOK, "fb-token-9", null, null), c -> { });
        AppHost.await(AuthController.getInstance()::isLoggedIn);
        menuItem(R.id.menu_profile).performClick();
        AppHost.idle();
        main.findViewById(R.id.btn_signout).performClick();
        // Confirms the sign-out dialog that the button brings up.
        confirm();
        assertFalse(AuthController.getInstance().isLoggedIn());
        // The system brings MainActivity back with the intent that the profile started.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        AppHost.runStartedForResult(main);
        assertEquals(View.VISIBLE, menuItem(R.id.menu_login).getVisibility());
        assertEquals(View.GONE, menuItem(R.id.menu_profile).getVisibility());
        main.findViewById(R.id.bt_home_profile).performClick();
        assertEquals(LoginActivty.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * The server is set up before launch so the app starts against it.
     */
    private void start() throws Exception {
        server = AppHost.phoneWithServer();
        main = AppHost.launch();
    }

    /** Registers an e-mail account through the SDK, as the sign-up screens do, and signs out. */
    private void register(String email, String phone, String password) throws Exception {
        // username and email are both set to the e-mail, as the sign-up screens send them.
        LoginRequest account = new LoginRequest();
        account.username = email;
        account.email = email;
        account.password = password;
        account.homeMsisdn = phone;
        account.loginType = LoginRequest.PASSWORD_LOGIN;
        register(account);
    }

    /**
     * Makes the account, then verifies it with the code the server sent to its number, then signs
     * out so the test starts signed out.
     */
    private void register(LoginRequest account) throws Exception {
        // One slot per call, held in an array so the callbacks can write to it; 1 stands for no
        // answer yet, and each wait ends once its slot changes.
        int[] code = {1, 1};
        AuthController.getInstance().createAccount(account, "", c -> code[0] = c);
        AppHost.await(() -> code[0] != 1);
        AuthController.getInstance().verifySms(account, server.sentCode(account.homeMsisdn), c -> code[1] = c);
        AppHost.await(() -> code[1] != 1);
        // Only the verification result is checked, and 0 means the account was made.
        assertEquals(0, code[1]);
        AppLogic.getInstance().signOut(c -> { });
    }

    /**
     * openId goes into refreshToken; phone may be null when the account is found by token alone.
     */
    private static LoginRequest social(int type, String token, String openId, String phone) {
        LoginRequest account = new LoginRequest();
        account.loginType = type;
        account.accessToken = token;
        account.refreshToken = openId;
        account.homeMsisdn = phone;
        return account;
    }

    /** The link that a partner's app opens this app with. */
    private static Intent partnerLink(String provider, String existingUser) {
        // isExistsUser "1" makes main refuse the link before sign-in, as partnerLinkRefusals
        // shows; the e-mail, number and key are fixed for every link.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("sdkdatamall://bind?homeMsisdn=85360000001"
                + "&email=fay@mail.example&password=Secret123&bindingProvider=" + provider + "&bindingKey=RC-1001"
                + "&bindingExtraInfo=gold&secretCode=partner-secret&isExistsUser=" + existingUser));
    }

    /** The profile button of the home screen opens the login screens, as the menu's login item does. */
    private ActivityController<LoginActivty> openLogin() {
        main.findViewById(R.id.bt_home_profile).performClick();
        // Returns the controller, not the activity, so the social tests can pause and resume the
        // screen.
        return Robolectric.buildActivity(LoginActivty.class, shadowOf(main).getNextStartedActivityForResult().intent).setup();
    }

    /** The action bar's "Sign in" of the account type screen. */
    private static SignInFragment openSignIn(LoginActivty login) {
        // findViewsWithText matches any view whose text contains the words, ignoring case, so the
        // list is cut to exact matches; get(0) throws if none is left.
        ArrayList<View> found = new ArrayList<>();
        login.getWindow().getDecorView().findViewsWithText(found, "Sign in", View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !"Sign in".equals(((TextView) v).getText().toString()));
        ((View) found.get(0).getParent()).performClick();
        AppHost.idle();
        // The fragment is returned so a test can set its fields, as the WeChat test does.
        return (SignInFragment) login.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void signIn(LoginActivty login, String user, String password) throws InterruptedException {
        // A missing username field means the sign-in screen isn't shown yet.
        if (login.findViewById(R.id.et_signin_username) == null) {
            openSignIn(login);
        }
        type(login, R.id.et_signin_username, user);
        type(login, R.id.et_signin_password, password);
        login.findViewById(R.id.btn_signin).performClick();
        // Returns once the screen finishes or a dialog waits; callers check which it was.
        AppHost.await(() -> login.isFinishing() || AppHost.waitsForUser());
    }

    /** Sign-up: e-mail and password, the confirmation and the terms, then the number; up to the code. */
    private static void toSmsStep(LoginActivty login, String email, String phone) throws InterruptedException {
        type(login, R.id.et_create_email, email);
        type(login, R.id.et_create_pw, "Secret123");
        type(login, R.id.et_create_pw_repeat, "Secret123");
        login.findViewById(R.id.btn_createtype_confirm).performClick();
        // The first dialog after confirming is accepted; the next one is the terms dialog,
        // accepted with its own button.
        confirm();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonAccept).performClick();
        // Waiting for the country code shows the phone step is on screen and filled.
        AppHost.await(() -> "853".equals(text(login, R.id.et_cc)));
        type(login, R.id.et_phone, phone);
        login.findViewById(R.id.btn_createphone_confirm).performClick();
        // The step ends when the code field appears, so callers can type the code right away.
        AppHost.await(() -> login.findViewById(R.id.txt_pin_entry) != null);
    }

    /**
     * Always sets "Newpass123", the password the reset tests then sign in with.
     */
    private static void typeNewPassword(LoginActivty login, String code) {
        type(login, R.id.et_verify, code);
        type(login, R.id.et_new_pw, "Newpass123");
        type(login, R.id.et_reenter_new_pw, "Newpass123");
        login.findViewById(R.id.btn_confirm).performClick();
    }

    /**
     * The login screen must already be finishing; then its result is passed to main as the system
     * would on return.
     */
    private void returnTo(Activity login) {
        assertTrue(login.isFinishing());
        AppHost.returnResult(main, login);
    }

    /** The item of the side menu, which the action bar's home button opens. */
    private View menuItem(int id) {
        // Each call opens the side menu again, since the lookup needs it shown.
        shadowOf(main).clickMenuItem(android.R.id.home);
        return main.getWindow().getDecorView().findViewById(id);
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Null when the view is absent, so the waits that poll this can run before the screen
        // appears.
        return view == null ? null : view.getText().toString();
    }

    /**
     * Throws if the view is missing or isn't an EditText, so tests fail right at the step they
     * reached.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static SweetAlertDialog dialog() {
        // Takes the latest dialog, whatever screen showed it, and throws if it isn't a
        // SweetAlertDialog.
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm() {
        // Runs queued work after the click so what the confirmation starts has happened before the
        // next step.
        dialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        AppHost.idle();
    }
}
