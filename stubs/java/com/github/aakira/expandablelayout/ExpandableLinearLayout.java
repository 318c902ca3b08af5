// Stand-in for ExpandableLayout's ExpandableLinearLayout (com.github.aakira.expandablelayout).
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that shows its children while expanded and takes no height while collapsed. It
 * starts expanded. toggle() tells the listener before it opens or closes; setExpanded does not.
 */
public class ExpandableLinearLayout extends LinearLayout {
    /**
     * Starts expanded here, while the library's ExpandableLinearLayout starts collapsed unless
     * ael_expanded is set.
     */
    private boolean expanded = true;
    private ExpandableLayoutListenerAdapter listener;

    public ExpandableLinearLayout(Context context) {
        super(context);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** toggle(): opens a collapsed layout, closes an expanded one. */
    public void toggle() {
        if (listener != null) {
            if (expanded) {
                listener.onPreClose();
            } else {
                listener.onPreOpen();
            }
        }
        // The height changes at once here, with no animation, while the library animates the open
        // or close.
        setExpanded(!expanded);
    }

    /** setListener(ExpandableLayoutListener) */
    public void setListener(ExpandableLayoutListenerAdapter listener) {
        this.listener = listener;
    }

    /** setExpanded(boolean), without telling the listener. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        requestLayout();
    }

    /**
     * setInRecyclerView(boolean): this stand-in has no animation to hold back in a list and
     * measures the same way there, so nothing changes.
     */
    public void setInRecyclerView(boolean inRecyclerView) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!expanded) {
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }
}
