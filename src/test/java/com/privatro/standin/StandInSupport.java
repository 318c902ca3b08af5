/*
 * Gives the tests in this package a server running beside the app, fresh accounts, and a way to
 * wait for the SDK's callbacks. A test calls start first, which replaces the static server, then
 * builds users numbered from a static counter and reads each callback through an Answer that
 * blocks until it is set.
 */
package com.privatro.standin;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.privatro.datamall.AppHost;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stand-in server beside the app (CMApplication has started the SDK), on a phone with
 * a ready SIM of the home network, and waits for the SDK's asynchronous answers.
 */
final class StandInSupport {
    static StandInServer server;
    /**
     * Rises across tests and is never reset, so no two users share a phone number.
     */
    private static int lastUser = 0;

    /** One asynchronous answer of the SDK: a code, and a text for the calls that give one. */
    static final class Answer {
        /**
         * volatile because the callback may set it on another thread while code() polls; code and
         * text are written before it, so the read after the wait sees them.
         */
        private volatile boolean given;
        private int code;
        private String text;

        void set(int code) {
            this.code = code;
            given = true;
        }

        void set(int code, String text) {
            this.text = text;
            set(code);
        }

        /** Waits for the answer; the next call on this Answer waits for a new one. */
        int code() throws InterruptedException {
            AppHost.await(() -> given);
            // Cleared after the read, so a second code() waits for a new callback instead of
            // returning the old code.
            given = false;
            return code;
        }

        String text() {
            return text;
        }
    }

    static Context start() throws Exception {
        server = AppHost.phoneWithServer();
        return RuntimeEnvironment.getApplication();
    }

    /** An e-mail account request for a phone number that no other test uses. */
    static LoginRequest newUser(String password) {
        LoginRequest r = new LoginRequest();
        // The counter is padded to seven digits after the fixed prefix, so the first user is
        // 85360000001, and the e-mail reuses the same counter.
        r.homeMsisdn = String.format("8536%07d", ++lastUser);
        r.email = "user" + lastUser + "@mail.example";
        r.password = password;
        r.loginType = LoginRequest.PASSWORD_LOGIN;
        return r;
    }

    /** Registers a new user as the app does: the code request, the SMS code, its check. */
    static LoginRequest signUp() throws InterruptedException {
        LoginRequest user = newUser("pass1234");
        Answer a = new Answer();
        assertEquals(0, AuthController.getInstance().createAccount(user, "1", a::set));
        assertEquals(0, a.code());
        // server.sentCode gives the code the server sent to this number, in place of reading the
        // SMS.
        assertEquals(0, AuthController.getInstance().verifySms(user, server.sentCode(user.homeMsisdn), a::set));
        assertEquals(0, a.code());
        return user;
    }

    static int rows(Context context, Uri table) {
        try (Cursor c = context.getContentResolver().query(table, null, null, null, null)) {
            return c.getCount();
        }
    }

    private StandInSupport() {
    }
}
