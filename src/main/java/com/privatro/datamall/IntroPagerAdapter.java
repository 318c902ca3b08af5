package com.privatro.datamall;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privatro.ctm.sdkdatamall.R;

final class IntroPagerAdapter
  extends android.support.v4.view.PagerAdapter
{
  final IntroductionActivity activity;
  
  IntroPagerAdapter(IntroductionActivity paramIntroductionActivity)
  {
    this.activity = paramIntroductionActivity;
  }
  
  /**
   * The byte argument is ignored; this only delegates to the private constructor.
   */
  IntroPagerAdapter(IntroductionActivity paramIntroductionActivity, byte paramByte)
  {
    this(paramIntroductionActivity);
  }
  
  public final Parcelable saveState()
  {
    return null;
  }
  
  public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    // Inflated with no parent, so it is added to the container explicitly below.
    View localView = ((LayoutInflater)paramViewGroup.getContext().getSystemService("layout_inflater")).inflate(R.layout.page_item_introduction, null);
    IntroPageItemHolder localIntroPageItemHolder = new IntroPageItemHolder(this.activity, localView);
    // paramInt must be a valid index into pageImages, which getCount() also uses for the page count.
    localIntroPageItemHolder.sectionImage.setImageResource(this.activity.pageImages[paramInt]);
    // the last page closes the introduction, the others move to the next page
    if (paramInt == getCount() - 1)
    {
      localIntroPageItemHolder.homeButton.setText(this.activity.title);
      localIntroPageItemHolder.homeButton.setOnClickListener(new IntroLastPageFinishListener(this));
      localIntroPageItemHolder.sectionImage.setOnClickListener(new IntroImageFinishListener(this));
    }
    else
    {
      // Non-last pages only, so the listener's pageIndex + 1 never passes the last page.
      localIntroPageItemHolder.homeButton.setOnClickListener(new IntroDotClickListener(this, paramInt));
    }
    // The same view is returned as the page key, matching the identity check in isViewFromObject(View, Object).
    paramViewGroup.addView(localView);
    return localView;
  }
  
  /**
   * The container must be a ViewPager for this cast.
   */
  public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    ((ViewPager)paramViewGroup).removeView((View)paramObject);
  }
  
  public final boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == (View)paramObject;
  }
  
  public final int getCount()
  {
    return this.activity.pageImages.length;
  }
}
