/*
 * Singleton that drives Facebook login with public_profile and email read permissions. init must
 * run first: it initializes the SDK, lazily creates the CallbackManager, LoginManager and
 * FacebookTokenTracker, stores the activity and LoginListener, and registers a
 * FacebookLoginCallback. login then logs out any current token, starts the tracker and requests
 * permissions through the stored activity. The result reaches FacebookLoginCallback through the
 * CallbackManager.
 */
package com.privatro.datamall.common;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.List;

public enum FacebookLogin {
    INSTANCE;

    private List<String> permissions = Arrays.asList("public_profile", "email");
    private LoginManager loginManager;
    private CallbackManager callbackManager = null;
    LoginListener listener;
    private Activity activity;
    private AccessTokenTracker accessTokenTracker;

    public static FacebookLogin getInstance() {
        return INSTANCE;
    }

    public static String getAccessToken() {
        if (AccessToken.getCurrentAccessToken() != null) {
            return AccessToken.getCurrentAccessToken().getToken();
        }
        return null;
    }

    /**
     * Returns null in every case, because the outcome arrives through the callbacks. Throws
     * NullPointerException if init has not run, since only init sets loginManager and
     * accessTokenTracker.
     */
    public final String login(boolean isLogin) {
        new StringBuilder("handleFacebookLogin CurrentAccessToken:").append(AccessToken.getCurrentAccessToken());

        if (AccessToken.getCurrentAccessToken() != null) {
            loginManager.logOut();
        }
        accessTokenTracker.startTracking();

        loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);

        loginManager.logInWithReadPermissions(activity, permissions);

        return null;
    }

    /**
     * Each call replaces activity and listener and registers another FacebookLoginCallback on the
     * same LoginManager.
     */
    public final void init(Activity activity, LoginListener loginListener) {
        this.activity = activity;
        FacebookSdk.sdkInitialize(activity.getApplicationContext());

        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        if (loginManager == null) {
            loginManager = LoginManager.getInstance();
        }

        listener = loginListener;

        if (accessTokenTracker == null) {
            accessTokenTracker = new FacebookTokenTracker(this);
        }
        loginManager.registerCallback(callbackManager, new FacebookLoginCallback(this));
    }

    public final CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public final AccessTokenTracker getAccessTokenTracker() {
        return accessTokenTracker;
    }
}
