/*
 * Leaves the introduction at once with RESULT_CANCELED, the same result the last page's buttons
 * give.
 */
package com.privatro.datamall;

import android.app.Activity;
import android.view.View;

final class IntroSkipListener
  implements View.OnClickListener
{
  private IntroductionActivity activity;
  
  IntroSkipListener(IntroductionActivity paramIntroductionActivity)
  {
    this.activity = paramIntroductionActivity;
  }
  
  public final void onClick(View paramView)
  {
    this.activity.setResult(Activity.RESULT_CANCELED);
    this.activity.finish();
  }
}
