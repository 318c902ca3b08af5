/*
 * Mirrors download progress in a notification. A loop reads the progress field of
 * UpgradeCheckActivity every 500 ms and posts it under the notification id held in checkState,
 * then shows a final success or failure text.
 */
package com.privatro.datamall;

final class DownloadProgressRunnable
  implements Runnable
{
  private UpgradeCheckActivity activity;
  
  DownloadProgressRunnable(UpgradeCheckActivity paramUpgradeCheckActivity)
  {
    this.activity = paramUpgradeCheckActivity;
  }
  
  public final void run()
  {
    // refresh the progress notification every half second until the download reaches 100
    while (this.activity.progress < 100)
    {
      // A max of 100 and a determinate bar show the progress as a percentage.
      this.activity.notificationBuilder.setProgress(100, this.activity.progress, false);
      this.activity.notificationManager.notify(this.activity.checkState, this.activity.notificationBuilder.build());
      try
      {
        Thread.sleep(500L);
      }
      catch (InterruptedException localInterruptedException)
      {
        String tag = UpgradeCheckActivity.TAG;
      }
    }
    String text;
    if (this.activity.downloadSucceeded) {
      text = "Download complete";
    } else {
      text = "Download fail";
    }
    // setProgress(0, 0, false) removes the bar. Progress is reset to 0 afterwards so that a later
    // run enters its loop again.
    this.activity.notificationBuilder.setContentText(text).setProgress(0, 0, false);
    this.activity.notificationManager.notify(this.activity.checkState, this.activity.notificationBuilder.build());
    this.activity.progress = 0;
  }
}
