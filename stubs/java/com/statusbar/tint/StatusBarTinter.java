// Stand-in for the background-blur helper BlurBehind (com.faradaj.blurbehind.BlurBehind), which the
// app's files name StatusBarTinter (in several packages) and com.b.a.a_2; they all call this one.
package com.statusbar.tint;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * Gives an opened screen a plain background of the set colour and alpha in place of a blurred
 * picture of the screen below, and runs the task that opens that screen.
 */
public final class StatusBarTinter {
    private static final StatusBarTinter INSTANCE = new StatusBarTinter();

    private int alpha = 255;
    private int color = Color.BLACK;

    private StatusBarTinter() {
    }

    public static StatusBarTinter getInstance() {
        return INSTANCE;
    }

    /** The background's alpha, 0 (clear) to 255 (opaque). */
    public StatusBarTinter setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** The background's colour; its own alpha is replaced by setAlpha's. */
    public StatusBarTinter setColor(int color) {
        this.color = color;
        return this;
    }

    /** Sets the background on the activity's window. */
    public void apply(Activity activity) {
        int background = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(background));
    }

    /** Runs the task at once: there is no picture of the screen to take first. */
    public void runWhenReady(Activity activity, Runnable task) {
        // The task runs on the calling thread before this returns, while BlurBehind calls back
        // only after its background blur finishes.
        task.run();
    }
}
