/*
 * Presenter for fragments: attach records the fragment as holder and its activity as host, and
 * detach clears both.
 */
package com.privatro.datamall.base;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;

public final class FragmentPresenter extends Presenter {
    public final void detach() {
        unbind();
    }

    public final void attach(Fragment fragment, FragmentActivity host) {
        bind((Object) fragment, host);
    }
}
