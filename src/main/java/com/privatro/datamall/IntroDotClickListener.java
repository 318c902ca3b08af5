/*
 * Moves the introduction pager to the page after the one the button sits on. IntroPagerAdapter
 * attaches it to every page except the last.
 */
package com.privatro.datamall;

import android.view.View;

final class IntroDotClickListener
  implements View.OnClickListener
{
  private IntroPagerAdapter adapter;
  private int pageIndex;
  
  IntroDotClickListener(IntroPagerAdapter paramIntroPagerAdapter, int paramInt)
  {
    this.adapter = paramIntroPagerAdapter;
    this.pageIndex = paramInt;
  }
  
  public final void onClick(View paramView)
  {
    this.adapter.activity.viewPager.setCurrentItem(this.pageIndex + 1);
  }
}
