// Stand-in for MPAndroidChart's ColorTemplate (com.github.mikephil.charting), named as its callers name it.
package com.github.mikephil.charting.k;

import android.graphics.Color;

/**
 * Colour helpers.
 */
public final class a_2 {
    private a_2() {
    }

    /** rgb(String): the colour of a "#rrggbb" text. */
    public static int a(String hex) {
        return Color.parseColor(hex);
    }
}
