package com.privatro.datamall.base;

import android.support.v4.app.aa;

/**
 * For hosts that are themselves aa, the same object is both holder and host.
 */
public final class ActivityPresenter extends Presenter {
    public final void detach() {
        unbind();
    }

    public final void attach(aa aaVar) {
        bind(aaVar, aaVar);
    }
}
