/*
 * Receives the LoginResult through the CallbackManager that FacebookLogin.init registers it with.
 * onSuccess reads the new access token only when the owner has a listener and the result carries a
 * token; onCancel and onError have empty bodies.
 */
package com.privatro.datamall.common;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

final class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    private FacebookLogin owner;

    FacebookLoginCallback(FacebookLogin context) {



        owner = context;
    }

    @Override public final void onSuccess(LoginResult loginResult) {
        if (owner.listener != null) {
            if (loginResult.getAccessToken() != null) {


                loginResult.getAccessToken().getToken();

                return;
            }
        }

    }

    @Override public final void onCancel() {

    }

    @Override public final void onError(FacebookException error) {

    }
}
