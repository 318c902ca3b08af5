/*
 * Callback that RecycleTextView invokes with itself after each layout.
 */
package com.privatro.datamall.customlayout;

import android.widget.TextView;

public interface TextViewLayoutListener {
    void onLayoutDone(TextView textView);
}
