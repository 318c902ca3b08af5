/*
 * Logs each of the three staged results of the refresh run on resume, with a label per stage and
 * the returned code. No other action is taken.
 */
package com.privatro.datamall;

import com.privatro.datamall.common.AppLog;
import com.privatro.dmsdk.callback.StagedCodeListener;

final class ResumeFetchCallback
  implements StagedCodeListener
{
  private MainActivity activity;
  
  ResumeFetchCallback(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  public final void onStageOne(int paramInt)
  {
    AppLog.getInstance().logInfo("MainActivity", "onResume onGetUpdateBalanceUsage:" + paramInt);
  }
  
  public final void onStageThree(int paramInt)
  {
    AppLog.getInstance().logInfo("MainActivity", "onResume onGetUpdateTransaction:" + paramInt);
  }
  
  public final void onStageTwo(int paramInt)
  {
    AppLog.getInstance().logInfo("MainActivity", "onResume onGetUpdateUserProfile:" + paramInt);
  }
}
