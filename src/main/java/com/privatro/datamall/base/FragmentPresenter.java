package com.privatro.datamall.base;

import android.support.v4.app.aa;
import android.support.v4.app.s;

/**
 * Binds a fragment as holder and its activity as host.
 */
public final class FragmentPresenter extends Presenter {
    public final void detach() {
        unbind();
    }

    public final void attach(s fragment, aa host) {
        bind((Object) fragment, host);
    }
}
