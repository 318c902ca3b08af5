/*
 * Drives the first two steps of the login query chain through SessionManager. A successful pair
 * result queries the preferred top-up method with this same object as its listener. A successful
 * change result then queries balance usage, handing it a ChainedSecondListener that ends the
 * chain. Any non-zero status stops the chain at once with onAlert(-1001) and nulls loginCallback.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.ChangeListener;
import com.privatro.dmsdk.callback2.PairListener;
import com.privatro.dmsdk.callback2.SessionManager;

class SubscriberChainListener implements ChangeListener, PairListener {
    /**
     * Package-visible so ChainedSecondListener can reach loginCallback through this object.
     */
    final AuthController owner;

    SubscriberChainListener(AuthController authController) {
        owner = authController;
    }

    @Override
    public final void onPair(int newVal, int session) {
        if (newVal != 0) {
            owner.loginCallback.onAlert(-1001);
            synchronized (this) {
                owner.loginCallback = null;
            }
        } else {
            // The session from the pair result is passed on, and onChange below receives the
            // reply.
            SessionManager.getInstance().queryPreferTopupMethod(session, (ChangeListener) this);
        }
    }

    @Override
    public void onChange(int newVal, int session) {
        if (newVal != 0) {
            owner.loginCallback.onAlert(-1001);
            synchronized (this) {
                owner.loginCallback = null;
            }
        } else {
            // The chain's last reply goes to ChainedSecondListener, which reports to loginCallback
            // and clears it.
            SessionManager.getInstance().queryBalanceUsage(session, new ChainedSecondListener(this));
        }
    }
}
