/*
 * Runs a sync on the held activity through MainActivity.performSync, always passing false.
 */
package com.privatro.datamall;

final class DelayedSyncRunnable
  implements Runnable
{
  private MainActivity activity;
  
  DelayedSyncRunnable(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  public final void run()
  {
    MainActivity.performSync(this.activity, false);
  }
}
