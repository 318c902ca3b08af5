// Stand-in for ResideMenu (com.special.ResideMenu.ResideMenu), the side menu over an activity.
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps the activity's screen: the menu (the app's layout named "residemenu", with its
 * ResideMenuItem rows) lies behind the screen and shows while the screen is scaled down to the
 * right. A tap on the scaled screen closes the menu. There is no swipe gesture.
 */
public class ResideMenu extends FrameLayout {
    private final View menuView;
    private View screen;
    private OnMenuListener listener;
    private float scaleValue = 0.5F;
    private boolean opened;

    public ResideMenu(Context context) {
        super(context);
        int layout = context.getResources().getIdentifier("residemenu", "layout", context.getPackageName());
        menuView = layout != 0 ? LayoutInflater.from(context).inflate(layout, this, false) : new FrameLayout(context);
        menuView.setVisibility(View.GONE);
        addView(menuView);
    }

    /** setBackground(int): the drawable behind the menu and the scaled screen. */
    public void setBackground(int backgroundResource) {
        setBackgroundResource(backgroundResource);
    }

    /** attachToActivity(Activity): puts the activity's screen inside this menu. */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        screen = decor.getChildAt(0);
        decor.removeViewAt(0);
        addView(screen);
        decor.addView(this, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** setMenuListener(OnMenuListener) */
    public void setMenuListener(OnMenuListener listener) {
        this.listener = listener;
    }

    /** setScaleValue(float): the size of the screen while the menu is open. */
    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    /** setSwipeDirectionDisable(int): this stand-in has no swipe gesture, so nothing changes. */
    public void setSwipeDirectionDisable(int direction) {
    }

    /** openMenu(int direction): shows the menu, the screen scaled down beside it. */
    public void openMenu(int direction) {
        if (screen != null) {
            // The direction is ignored and the pivot is always the right edge, while ResideMenu
            // picks the side from the direction.
            screen.setPivotX(getWidth());
            screen.setPivotY(getHeight() / 2f);
            // The scale changes at once, while ResideMenu animates the screen into place.
            screen.setScaleX(scaleValue);
            screen.setScaleY(scaleValue);
        }
        menuView.setVisibility(View.VISIBLE);
        opened = true;
        if (listener != null) {
            listener.openMenu();
        }
    }

    /** closeMenu(): hides the menu and gives the screen its full size back. */
    public void closeMenu() {
        if (screen != null) {
            screen.setScaleX(1F);
            screen.setScaleY(1F);
        }
        menuView.setVisibility(View.GONE);
        opened = false;
        if (listener != null) {
            listener.closeMenu();
        }
    }

    /** isOpened() */
    public boolean isOpened() {
        return opened;
    }

    /** clearIgnoredViewList(): without a swipe gesture no view is ignored, so nothing to clear. */
    public void clearIgnoredViewList() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return opened && ev.getX() >= getWidth() * (1F - scaleValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!opened) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            closeMenu();
        }
        return true;
    }

    /**
     * Told when the side menu opens and closes.
     */
    public interface OnMenuListener {
        /** The menu has opened. */
        void openMenu();

        /** The menu has closed. */
        void closeMenu();
    }
}
