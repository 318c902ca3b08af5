/*
 * Jumps the introduction pager to its first page, index 0, on click.
 */
package com.privatro.datamall;

import android.view.View;

final class IntroFirstPageListener
  implements View.OnClickListener
{
  private IntroductionActivity activity;
  
  IntroFirstPageListener(IntroductionActivity paramIntroductionActivity)
  {
    this.activity = paramIntroductionActivity;
  }
  
  public final void onClick(View paramView)
  {
    this.activity.viewPager.setCurrentItem(0);
  }
}
