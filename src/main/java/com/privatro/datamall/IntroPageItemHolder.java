/*
 * Finds the home button and section image inside one inflated introduction page so that
 * IntroPagerAdapter can set their image, text and click listeners.
 */
package com.privatro.datamall;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.privatro.ctm.sdkdatamall.R;

final class IntroPageItemHolder
{
  private IntroductionActivity activity;
  Button homeButton;
  ImageView sectionImage;
  
  public IntroPageItemHolder(IntroductionActivity paramIntroductionActivity, View paramView)
  {
    this.activity = paramIntroductionActivity;
    this.homeButton = ((Button)paramView.findViewById(R.id.iv_pageitem_intro_home));
    this.sectionImage = ((ImageView)paramView.findViewById(R.id.iv_pageitem_what_is_travelerfree_section));
  }
}
