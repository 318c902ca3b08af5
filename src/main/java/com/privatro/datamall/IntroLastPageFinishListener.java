/*
 * Closes the introduction with RESULT_CANCELED when the last page's home button is tapped, the
 * same result as tapping its image.
 */
package com.privatro.datamall;

import android.app.Activity;
import android.view.View;

final class IntroLastPageFinishListener
  implements View.OnClickListener
{
  private IntroPagerAdapter adapter;
  
  IntroLastPageFinishListener(IntroPagerAdapter paramIntroPagerAdapter)
  {
    this.adapter = paramIntroPagerAdapter;
  }
  
  public final void onClick(View paramView)
  {
    this.adapter.activity.setResult(Activity.RESULT_CANCELED);
    this.adapter.activity.finish();
  }
}
