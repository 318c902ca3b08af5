/*
 * Records the axes of the nested scroll a view group has accepted, setting them on acceptance and
 * resetting them to 0 on stop, so getNestedScrollAxes reports 0 while no nested scroll is active.
 */
package android.support.nestedscroll;

import android.view.View;
import android.view.ViewGroup;

public class NestedScrollingParentHelper {
  private final ViewGroup viewGroup;
  private int nestedScrollAxes;

  public NestedScrollingParentHelper(ViewGroup viewGroup) {
    this.viewGroup = viewGroup;
  }

  public int getNestedScrollAxes() {
    return nestedScrollAxes;
  }

  public void setNestedScrollAxes(int nestedScrollAxes) {
    this.nestedScrollAxes = nestedScrollAxes;
  }

  public void reset() {
    nestedScrollAxes = 0;
  }

  public void onStopNestedScroll(View target) {
    reset();
  }

  public void onNestedScrollAccepted(View child, View target, int axes) {
    setNestedScrollAxes(axes);
  }
}
