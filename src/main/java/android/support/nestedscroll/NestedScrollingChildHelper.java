/*
 * Lets a scrolling view take part in nested scrolling by finding an ancestor that accepts the
 * scroll and forwarding scroll, pre-scroll and fling deltas to it. A scroll must first be started
 * with startNestedScroll or startNestedScrollForType, which stores the accepting parent per scroll
 * type. The dispatch methods then send to that stored parent, and do nothing while none is stored
 * or nesting is disabled. Stopping notifies and forgets the parent, so the next start searches
 * again.
 */
package android.support.nestedscroll;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewParentCompat;
import android.view.View;
import android.view.ViewParent;

public class NestedScrollingChildHelper {
  private boolean nestedScrollingEnabled;
  private ViewParent touchParent;
  private ViewParent nonTouchParent;
  private final View view;
  /**
   * Scratch pair used when a caller passes no consumed array, allocated on first need and reused
   * so pre-scroll dispatch does not allocate per call.
   */
  private int[] tempConsumed;

  public NestedScrollingChildHelper(View view) {
    this.view = view;
  }

  // scroll types 0 and 1 each keep their own nested scrolling parent
  private void setParentForType(int type, ViewParent parent) {
    // Types other than 0 and 1 are dropped, so getParentForType keeps returning null for them.
    switch (type) {
      case 0:
        touchParent = parent;
        break;
      case 1:
        nonTouchParent = parent;
        break;
    }
  }

  private ViewParent getParentForType(int type) {
    switch (type) {
      case 0:
        return touchParent;
      case 1:
        return nonTouchParent;
      default:
        return null;
    }
  }

  public void setNestedScrollingEnabled(boolean enabled) {
    // The old flag decides: disabling while enabled ends any active scroll first, while enabling
    // from disabled only sets the flag.
    if (nestedScrollingEnabled) {
      ViewCompat.stopNestedScroll(view);
    }
    nestedScrollingEnabled = enabled;
  }

  public boolean isNestedScrollingEnabled() {
    return nestedScrollingEnabled;
  }

  /**
   * Flings always go to the type 0 parent, and its pre-fling answer is the result; false means no
   * parent or nesting is off.
   */
  public boolean dispatchNestedFling(float velocityX, float velocityY) {
    if (isNestedScrollingEnabled()) {
      ViewParent mDelegatedParent = getParentForType(0);
      if (mDelegatedParent != null) {
        return ViewParentCompat.onNestedPreFling(mDelegatedParent, view, velocityX, velocityY);
      }
    }
    return false;
  }

  public boolean dispatchNestedFlingWithConsume(float velocityX, float velocityY, boolean consumed) {
    if (isNestedScrollingEnabled()) {
      ViewParent mDelegatedParent = getParentForType(0);
      if (mDelegatedParent != null) {
        return ViewParentCompat.onNestedFling(mDelegatedParent, view, velocityX, velocityY, consumed);
      }
    }
    return false;
  }

  public boolean hasNestedScrollingParentForType(int type) {
    return getParentForType(type) != null;
  }

  public boolean startNestedScrollForType(int axes, int type) {
    // An already stored parent for this type returns true without asking the ancestors again.
    if (hasNestedScrollingParentForType(type)) {
      return true;
    }
    if (isNestedScrollingEnabled()) {
      ViewParent p = view.getParent();
      View child = view;
      // Walks up from the direct parent while child tracks the ancestor's own child on the path.
      // The first ancestor that accepts is stored and told through onNestedScrollAccepted, which
      // ends the search.
      while (p != null) {
        if (ViewParentCompat.onStartNestedScroll(p, child, view, axes, type)) {
          setParentForType(type, p);
          ViewParentCompat.onNestedScrollAccepted(p, child, view, axes, type);
          return true;
        }
        // A parent that is not a View leaves child unchanged, and the walk continues past it.
        if (p instanceof View) {
          child = (View) p;
        }
        p = p.getParent();
      }
    }
    return false;
  }

  public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInView) {
    return dispatchNestedPreScrollForType(dx, dy, consumed, offsetInView, 0);
  }

  public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
    return dispatchNestedScrollForType(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0);
  }

  public boolean dispatchNestedPreScrollForType(int dx, int dy, int[] consumed, int[] offsetInView, int type) {
    if (isNestedScrollingEnabled()) {
      final ViewParent parent = getParentForType(type);
      if (parent == null) {
        return false;
      }
      // With zero deltas the parent is not called and the offset reports no movement.
      if (dx != 0 || dy != 0) {
        int startX = 0;
        int startY = 0;
        // Window position is read before and after the parent call, and the difference is how far
        // the parent moved this view: start y 300 and end y 280 give offset y -20.
        if (offsetInView != null) {
          view.getLocationInWindow(offsetInView);
          startX = offsetInView[0];
          startY = offsetInView[1];
        }
        if (consumed == null) {
          if (tempConsumed == null) {
            tempConsumed = new int[2];
          }
          consumed = tempConsumed;
        }
        // Cleared first so the result reflects only what this parent consumes.
        consumed[0] = 0;
        consumed[1] = 0;
        ViewParentCompat.onNestedPreScroll(parent, view, dx, dy, consumed, type);
        if (offsetInView != null) {
          view.getLocationInWindow(offsetInView);
          offsetInView[0] -= startX;
          offsetInView[1] -= startY;
        }
        return consumed[0] != 0 || consumed[1] != 0;
      } else if (offsetInView != null) {
        offsetInView[0] = 0;
        offsetInView[1] = 0;
      }
    }
    return false;
  }

  public boolean hasNestedScrollingParent() {
    return hasNestedScrollingParentForType(0);
  }

  public boolean startNestedScroll(int axes) {
    return startNestedScrollForType(axes, 0);
  }

  public boolean dispatchNestedScrollForType(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
    if (isNestedScrollingEnabled()) {
      final ViewParent parent = getParentForType(type);
      if (parent == null) {
        return false;
      }
      if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
        int startX = 0;
        int startY = 0;
        if (offsetInWindow != null) {
          view.getLocationInWindow(offsetInWindow);
          startX = offsetInWindow[0];
          startY = offsetInWindow[1];
        }
        ViewParentCompat.onNestedScroll(parent, view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        if (offsetInWindow != null) {
          view.getLocationInWindow(offsetInWindow);
          offsetInWindow[0] -= startX;
          offsetInWindow[1] -= startY;
        }
        // True whenever the call reached the parent, whether or not the parent used the unconsumed
        // distance.
        return true;
      } else if (offsetInWindow != null) {
        offsetInWindow[0] = 0;
        offsetInWindow[1] = 0;
      }
    }
    return false;
  }

  public void stopNestedScrollForType(int type) {
    final ViewParent parent = getParentForType(type);
    if (parent != null) {
      ViewParentCompat.onStopNestedScroll(parent, view, type);
      // Clearing after the notification makes a later start search the ancestors again.
      setParentForType(type, null);
    }
  }

  public void stopNestedScroll() {
    stopNestedScrollForType(0);
  }
}
