/*
 * Closes the introduction with RESULT_CANCELED when the last page's image is tapped, as
 * IntroPagerAdapter wires it.
 */
package com.privatro.datamall;

import android.app.Activity;
import android.view.View;

final class IntroImageFinishListener
  implements View.OnClickListener
{
  private IntroPagerAdapter adapter;
  
  IntroImageFinishListener(IntroPagerAdapter paramIntroPagerAdapter)
  {
    this.adapter = paramIntroPagerAdapter;
  }
  
  public final void onClick(View paramView)
  {
    this.adapter.activity.setResult(Activity.RESULT_CANCELED);
    this.adapter.activity.finish();
  }
}
