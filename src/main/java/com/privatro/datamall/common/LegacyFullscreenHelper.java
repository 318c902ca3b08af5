package com.privatro.datamall.common;

import android.app.Activity;
import android.view.View;

public class LegacyFullscreenHelper extends FullscreenHelper {

    private boolean visible = true;

    protected LegacyFullscreenHelper(Activity activity, View view, int flags) {
        super(activity, view, flags);
    }

    @SuppressWarnings("deprecation")
    @Override public void enterFullscreen() {
        // Runs when bit value 1 is clear. create passes 6, and 6 & 1 = 0, so it runs.
        if ((flags & 1) == 0) {
            activity.getWindow().setFlags(768, 768);
        }
    }

    @SuppressWarnings("deprecation")
    @Override public void exitFullscreen() {
        // With flags 6, 6 & 2 = 2, so this branch runs.
        if ((flags & 2) != 0) {
            activity.getWindow().setFlags(1024, 1024);
        }
        visible = false;
    }
}
