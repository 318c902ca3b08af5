// Stand-in for ResideMenu's ResideMenuItem (com.special.ResideMenu), a row of the side menu.
package com.special.ResideMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A side-menu row, written in the menu's layout: its title is its text (android:text) and its
 * icon a compound drawable (android:drawableLeft).
 */
public class ResideMenuItem extends TextView {

    public ResideMenuItem(Context context) {
        super(context);
    }

    public ResideMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The row's title. */
    public String a() {
        return getText().toString();
    }
}
