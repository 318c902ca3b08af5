package com.privatro.datamall.base;

import android.support.v4.app.FragmentActivity;

/**
 * For hosts that are themselves FragmentActivity, the same object is both holder and host.
 */
public final class ActivityPresenter extends Presenter {
    public final void detach() {
        unbind();
    }

    public final void attach(FragmentActivity aaVar) {
        bind(aaVar, aaVar);
    }
}
