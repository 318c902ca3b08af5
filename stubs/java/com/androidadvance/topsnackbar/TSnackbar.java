// Stand-in for TSnackbar (com.androidadvance.topsnackbar.TSnackbar), a snackbar shown at the top.
package com.androidadvance.topsnackbar;

import android.graphics.drawable.Drawable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The design library's Snackbar, placed at the top of its CoordinatorLayout, with an icon at the
 * left of its text (the TextView with id snackbar_text).
 */
public final class TSnackbar {
    private final Snackbar snackbar;
    private final TextView textView;

    private TSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
        this.textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        ViewGroup.LayoutParams params = snackbar.getView().getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) params).gravity = Gravity.TOP;
        }
    }

    /** make(View, CharSequence, int duration): Snackbar's durations (0 is long). */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(Snackbar.make(view, text, duration));
    }

    /** addIcon(int resId, int size): the icon, size pixels square, at the left of the text. */
    public TSnackbar a(int iconResource, int size) {
        Drawable icon = ContextCompat.getDrawable(textView.getContext(), iconResource);
        icon.setBounds(0, 0, size, size);
        textView.setCompoundDrawables(icon, null, null, null);
        return this;
    }

    /** setIconPadding(int): the space between the icon and the text, in pixels. */
    public TSnackbar a(int padding) {
        textView.setCompoundDrawablePadding(padding);
        return this;
    }

    /** getView() */
    public View getView() {
        return snackbar.getView();
    }

    /** show() */
    public void show() {
        snackbar.show();
    }
}
