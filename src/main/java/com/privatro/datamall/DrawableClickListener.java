/*
 * Turns taps on a TextView's right-hand compound drawable into clicks;
 * AppUtils.setDrawableClickListener installs it.
 */
package com.privatro.datamall;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class DrawableClickListener
  implements View.OnTouchListener
{
  private TextView textView;
  private View.OnClickListener listener;
  
  DrawableClickListener(TextView paramTextView, View.OnClickListener paramOnClickListener)
  {
    this.textView = paramTextView;
    this.listener = paramOnClickListener;
  }
  
  /**
   * Index 2 of getCompoundDrawables is the right drawable, so one must be set or reading its
   * bounds fails.
   */
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // a touch released over the right compound drawable counts as a click
    if ((paramMotionEvent.getAction() == MotionEvent.ACTION_UP) && (paramMotionEvent.getRawX() >= this.textView.getRight() - this.textView.getCompoundDrawables()[2].getBounds().width()))
    {
      this.listener.onClick(this.textView);
      return true;
    }
    // Other touches return false, so the TextView still handles them.
    return false;
  }
}
