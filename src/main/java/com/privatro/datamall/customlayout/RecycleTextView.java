/*
 * TextView that notifies an optional TextViewLayoutListener after each layout pass.
 */
package com.privatro.datamall.customlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RecycleTextView extends TextView {
    private TextViewLayoutListener listener;

    public RecycleTextView(Context context) {
        super(context);
    }

    public RecycleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any earlier listener; null turns the callback off.
     */
    public final void setListener(TextViewLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * The listener runs after super.onLayout so the view's bounds and text layout are already set;
     * without a listener this behaves as a plain TextView.
     */
    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(listener != null) {
            listener.onLayoutDone(this);
        }
    }
}
