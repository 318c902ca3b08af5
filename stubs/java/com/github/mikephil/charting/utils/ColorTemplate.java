// Stand-in for MPAndroidChart's ColorTemplate (com.github.mikephil.charting).
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Colour helpers.
 */
public final class ColorTemplate {
    private ColorTemplate() {
    }

    /** rgb(String): the colour of a "#rrggbb" text. */
    public static int rgb(String hex) {
        // parseColor throws when the "#" is missing, while MPAndroidChart's rgb strips the "#"
        // before parsing.
        return Color.parseColor(hex);
    }
}
