/*
 * System-UI-flag variant of the fullscreen helper for API 11 and later. The constructor turns the
 * flags bits into View system UI masks. exitFullscreen applies visibilityFlags to the view, and
 * enterFullscreen installs an ImmersiveVisibilityListener built on this helper.
 */
package com.privatro.datamall.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;

@TargetApi(11)
public final class ImmersiveFullscreenHelper extends LegacyFullscreenHelper {

    int layoutFlags = 0;
    @SuppressLint(value = "InlinedApi") // These constants are safe to use with all versions.
    int systemUiFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
    boolean listening = true;
    private int visibilityFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
    /**
     * Created during field initialization, before the constructor body fills in the flag masks.
     */
    private View.OnSystemUiVisibilityChangeListener visibilityListener =
            new ImmersiveVisibilityListener(this);

    protected ImmersiveFullscreenHelper(Activity activity, View view, int flags) {
        super(activity, view, flags);

        if ((flags & 2) != 0) {
            // Hide status bar
            layoutFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            visibilityFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        // True when bit 2 or bit 4 is set, so flags 2 alone also hides navigation. With flags 6
        // both blocks run, and visibilityFlags becomes LOW_PROFILE plus FULLSCREEN,
        // LAYOUT_FULLSCREEN, HIDE_NAVIGATION and LAYOUT_HIDE_NAVIGATION.
        if ((flags & 6) != 0) {
            // Hide bottom bar (buttons)
            layoutFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            visibilityFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            systemUiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
    }

    @Override public final void enterFullscreen() {
        view.setOnSystemUiVisibilityChangeListener(visibilityListener);
    }

    @Override public final void exitFullscreen() {
        view.setSystemUiVisibility(visibilityFlags);
    }
}
