/*
 * Works on the helper's shared fields: it reads systemUiFlags and view, and writes listening and
 * the view's visibility.
 */
package com.privatro.datamall.common;

import android.view.View;

/**
 * Follows the system bars for ImmersiveFullscreenHelper: when they hide, it notes it; when they
 * come back, the layout flags are applied again so the content keeps its full-screen layout.
 */
final class ImmersiveVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    private ImmersiveFullscreenHelper helper;

    ImmersiveVisibilityListener(ImmersiveFullscreenHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // Any overlap counts as hidden: if even one of systemUiFlags is set in visibility, the
        // layout flags are not applied again.
        if ((visibility & helper.systemUiFlags) != 0) {
            helper.listening = false;
        } else {
            helper.view.setSystemUiVisibility(helper.layoutFlags);
            helper.listening = true;
        }
    }
}
