/*
 * Callback that is given a View and a WindowInsetsCompat and returns a WindowInsetsCompat.
 */
package com.privatro.dmsdk.callback;

import android.view.View;

public interface OnApplyInsetsListener {
    public abstract android.support.v4.view.WindowInsetsCompat onApplyInsets(View view, android.support.v4.view.WindowInsetsCompat wi);
}
