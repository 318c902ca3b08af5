/*
 * AccessTokenTracker that FacebookLogin creates in init and starts in login. On each token change
 * it reads the new token only when the owner has a listener and the new token is not null.
 */
package com.privatro.datamall.common;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

final class FacebookTokenTracker extends AccessTokenTracker {

    private FacebookLogin owner;

    FacebookTokenTracker(FacebookLogin context) {


        owner = context;
    }

    @Override
    protected final void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        if (owner.listener != null) {
            if (currentAccessToken != null) {


                currentAccessToken.getToken();

                return;
            }
        }
    }
}
