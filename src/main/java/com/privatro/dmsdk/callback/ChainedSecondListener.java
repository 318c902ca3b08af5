/*
 * Final step of the query chain started by SubscriberChainListener: it takes the balance-usage
 * result and ends the chain by calling owner.loginCallback.onAlert once, then nulling that
 * callback.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.ProgressListener;

final class ChainedSecondListener implements ProgressListener {
    private SubscriberChainListener outer;

    ChainedSecondListener(SubscriberChainListener subscriberChainListener) {
        this.outer = subscriberChainListener;
    }

    @Override
    public final void onProgress(int newVal, int session) {
        if (newVal != 0) {
            this.outer.owner.loginCallback.onAlert(-1001);
            synchronized (this) {
                this.outer.owner.loginCallback = null;
            }
        } else {
            // On success, onAlert receives the session value itself rather than 0, while a failure
            // sends -1001.
            this.outer.owner.loginCallback.onAlert(session);
            synchronized (this) {
                this.outer.owner.loginCallback = null;
            }
        }
    }
}
