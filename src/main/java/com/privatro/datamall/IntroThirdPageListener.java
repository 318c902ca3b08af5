/*
 * Jumps the introduction pager to its third page, index 2, on click.
 */
package com.privatro.datamall;

import android.view.View;

final class IntroThirdPageListener
  implements View.OnClickListener
{
  private IntroductionActivity activity;
  
  IntroThirdPageListener(IntroductionActivity paramIntroductionActivity)
  {
    this.activity = paramIntroductionActivity;
  }
  
  public final void onClick(View paramView)
  {
    this.activity.viewPager.setCurrentItem(2);
  }
}
