/*
 * Runs account flows end to end through AuthController against the server that StandInSupport
 * starts. Each call is checked twice: its immediate return code must be 0, then the callback's
 * code is read through a shared Answer, which verify and login wrap. Every test registers a fresh
 * phone number from newUser, and server.sentCode supplies the SMS code the user would receive.
 */
package com.privatro.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;
import com.privatro.dmsdk.callback.PlanManager;
import com.privatro.standin.StandInSupport.Answer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Registration, sign-in and sessions through AuthController against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * One Answer serves every call in a test; code() clears it after each read, so the next read
     * waits for the next callback.
     */
    private final Answer answer = new Answer();

    @Before
    public void setUp() throws Exception {
        StandInSupport.start();
    }

    private int verify(LoginRequest user, String smsCode) throws InterruptedException {
        assertEquals(0, AuthController.getInstance().verifySms(user, smsCode, answer::set));
        return answer.code();
    }

    private int login(LoginRequest user) throws InterruptedException {
        assertEquals(0, AuthController.getInstance().login(user, answer::set));
        return answer.code();
    }

    @Test
    public void registerThenSmsCodeThenVerifyMakesAnAccountThatCanLogIn() throws Exception {
        LoginRequest user = StandInSupport.newUser("pass1234");
        assertEquals(0, AuthController.getInstance().createAccount(user, "1", answer::set));
        assertEquals(0, answer.code());
        // Checking the code the server sent completes registration and also leaves the user signed
        // in.
        assertEquals(0, verify(user, StandInSupport.server.sentCode(user.homeMsisdn)));
        assertTrue(AuthController.getInstance().isLoggedIn());

        AppLogic.getInstance().signOut(code -> { });
        assertFalse(AuthController.getInstance().isLoggedIn());
        int login = login(user);
        // Login may answer 3 as well as 0; both pass as long as the session ends up logged in.
        assertTrue("login answered " + login, login == 0 || login == 3);
        assertTrue(AuthController.getInstance().isLoggedIn());
        assertEquals(user.homeMsisdn, AuthController.getInstance().getProfileData().homeMsisdn);
    }

    @Test
    public void wrongSmsCodeAndWrongPasswordComeBackAsTheAppsCodes() throws Exception {
        LoginRequest user = StandInSupport.newUser("right-pass");
        assertEquals(0, AuthController.getInstance().createAccount(user, "1", answer::set));
        assertEquals(0, answer.code());
        String smsCode = StandInSupport.server.sentCode(user.homeMsisdn);
        // Picks a code sure to differ from the one sent: a wrong code answers -1 and leaves the
        // user signed out, and the right code still works afterwards.
        assertEquals(-1, verify(user, smsCode.equals("000000") ? "111111" : "000000"));
        assertFalse(AuthController.getInstance().isLoggedIn());
        assertEquals(0, verify(user, smsCode));

        AppLogic.getInstance().signOut(code -> { });
        user.password = "wrong-pass";
        // The wrong password comes back as the server's 403, not an SDK code.
        assertEquals(403, login(user));
        assertFalse(AuthController.getInstance().isLoggedIn());
    }

    @Test
    public void staleSessionGets403() throws Exception {
        LoginRequest user = StandInSupport.signUp();
        // reportUsage probes the session: before endSession its callback answers anything but 403,
        // and afterwards exactly 403.
        assertEquals(0, PlanManager.getInstance().reportUsage(0, answer::set));
        assertNotEquals(403, answer.code());

        StandInSupport.server.endSession(user.homeMsisdn);
        assertEquals(0, PlanManager.getInstance().reportUsage(0, answer::set));
        assertEquals(403, answer.code());
    }
}
