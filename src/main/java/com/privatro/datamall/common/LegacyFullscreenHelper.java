/*
 * Window-flag variant that create uses below API 11; ImmersiveFullscreenHelper extends it and
 * replaces both methods with final overrides.
 */
package com.privatro.datamall.common;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class LegacyFullscreenHelper extends FullscreenHelper {

    private boolean visible = true;

    protected LegacyFullscreenHelper(Activity activity, View view, int flags) {
        super(activity, view, flags);
    }

    @SuppressWarnings("deprecation")
    @Override public void enterFullscreen() {
        // Runs when bit 1 is clear, as with flags 6, and lets the window lay out over the whole
        // screen without limits.
        if ((flags & 1) == 0) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @SuppressWarnings("deprecation")
    @Override public void exitFullscreen() {
        // Bit 2 is set in flags 6, so FLAG_FULLSCREEN is added to the window.
        if ((flags & 2) != 0) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        visible = false;
    }
}
