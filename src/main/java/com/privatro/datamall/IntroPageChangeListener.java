/*
 * Keeps the introduction's page dots in step with the pager. Whenever a page is selected, every
 * dot is reset, so only the selected one shows the highlighted drawable; scroll callbacks are
 * ignored.
 */
package com.privatro.datamall;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.privatro.ctm.sdkdatamall.R;

final class IntroPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  private IntroductionActivity activity;
  
  IntroPageChangeListener(IntroductionActivity paramIntroductionActivity)
  {
    this.activity = paramIntroductionActivity;
  }
  
  // highlights the dot of the selected page
  public final void onPageSelected(int paramInt)
  {
    IntroductionActivity localIntroductionActivity = this.activity;
    // Expects one dot per page. A selected index past the end of dotViews leaves every dot grey.
    for (int i = 0; i < localIntroductionActivity.dotViews.length; i++)
    {
      ImageView localImageView;
      int j;
      if (paramInt == i)
      {
        localImageView = localIntroductionActivity.dotViews[i];
        j = R.drawable.ic_tut_tip1;
      }
      else
      {
        localImageView = localIntroductionActivity.dotViews[i];
        j = R.drawable.ic_tut_tip_grey;
      }
      localImageView.setImageResource(j);
    }
  }
  
  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {}
  
  public final void onPageScrollStateChanged(int paramInt) {}
}
