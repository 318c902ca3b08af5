/*
 * Calendar cell view whose height is forced to match its width.
 */
package com.privatro.datamall.customlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.roomorama.caldroid.CellView;

public class SquareTextView extends CellView {
    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Giving the width spec for both dimensions makes the measured height follow the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Reports the new width as the height too, so size-based code in the parent sees a square.
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
