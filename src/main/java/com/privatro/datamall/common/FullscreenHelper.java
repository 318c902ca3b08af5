/*
 * Base for the two fullscreen strategies. create picks ImmersiveFullscreenHelper on API 11 and
 * later and LegacyFullscreenHelper otherwise, and subclasses read the stored activity, view and
 * flags bits in enterFullscreen and exitFullscreen. Each helper starts with the shared no-op
 * StatusStrategy.
 */
package com.privatro.datamall.common;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public abstract class FullscreenHelper {

    /**
     * A no-op strategy.
     */
    private static StatusStrategy noOpStrategy = new NoOpStatusStrategy();

    protected Activity activity;

    protected View view;

    protected int flags;

    protected StatusStrategy strategy = noOpStrategy;

    protected FullscreenHelper(Activity activity, View view, int flags) {
        this.activity = activity;
        this.view = view;
        this.flags = flags;
    }

    /**
     * Both branches construct the helper with flags 6, which has bits 2 and 4 set and bit 1 clear.
     */
    public static FullscreenHelper create(Activity activity, View view, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return new ImmersiveFullscreenHelper(activity, view, 6);
        }

        return new LegacyFullscreenHelper(activity, view, 6);
    }

    public abstract void enterFullscreen();

    public abstract void exitFullscreen();
}
