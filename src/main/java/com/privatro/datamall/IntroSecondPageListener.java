/*
 * Jumps the introduction pager to its second page, index 1, on click.
 */
package com.privatro.datamall;

import android.view.View;

final class IntroSecondPageListener
  implements View.OnClickListener
{
  private IntroductionActivity activity;
  
  IntroSecondPageListener(IntroductionActivity paramIntroductionActivity)
  {
    this.activity = paramIntroductionActivity;
  }
  
  public final void onClick(View paramView)
  {
    this.activity.viewPager.setCurrentItem(1);
  }
}
