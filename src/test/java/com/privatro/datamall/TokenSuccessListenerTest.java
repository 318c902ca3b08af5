/*
 * Signs a number in, then passes TokenSuccessListener a fixed InstanceIdResult. The test waits for
 * the default preferences flag sentTokenToServer, then checks that the server's push key for that
 * number and the session's key both equal the token.
 */
package com.privatro.datamall;

import static org.junit.Assert.assertEquals;

import android.support.v7.preference.PreferenceManager;

import com.privatro.dmsdk.callback.AuthController;
import com.privatro.standin.StandInServer;

import com.google.firebase.iid.InstanceIdResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The push token that Firebase hands the launcher is kept and, when signed in, sent to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TokenSuccessListenerTest {

    @Test
    public void aChangedTokenIsStoredAndSent() throws Exception {
        StandInServer server = AppHost.phoneWithServer();
        MainActivity main = AppHost.launch();
        AppHost.signIn("85360003001");

        new TokenSuccessListener(main).onSuccess(token("token-from-firebase"));
        // The send finishes only after the launcher's request is answered, so the test waits on
        // the flag instead of asserting at once.
        AppHost.await(() -> PreferenceManager.getDefaultSharedPreferences(main).getBoolean("sentTokenToServer", false));
        assertEquals("token-from-firebase", server.pushKey("85360003001"));
        assertEquals("token-from-firebase", AuthController.getInstance().getSession().getPushNotificationKey());
    }

    /**
     * A minimal InstanceIdResult: getToken returns the given string, and getId returns a fixed
     * value.
     */
    private static InstanceIdResult token(String token) {
        return new InstanceIdResult() {
            @Override
            public String getId() {
                return "instance";
            }

            @Override
            public String getToken() {
                return token;
            }
        };
    }
}
