/*
 * Handles the result of the data fetch run on resume. It logs the return code and, when built with
 * scheduleReload true, stores the next server reload time as epoch seconds in the given
 * preferences.
 */
package com.privatro.datamall;

import android.content.SharedPreferences;

import com.privatro.datamall.common.AppLog;
import com.privatro.dmsdk.callback.IntResultListener;

import java.util.Calendar;
import java.util.TimeZone;

final class DataFetchCallback
  implements IntResultListener
{
  private MainActivity activity;
  private boolean scheduleReload;
  private SharedPreferences preferences;
  
  DataFetchCallback(MainActivity paramMainActivity, boolean paramBoolean, SharedPreferences paramSharedPreferences)
  {
    this.activity = paramMainActivity;
    this.scheduleReload = paramBoolean;
    this.preferences = paramSharedPreferences;
  }
  
  public final void onResult(int paramInt)
  {
    AppLog.getInstance().logInfo("MainActivity", "onResume DataFetch returnCode:" + paramInt);
    if (this.scheduleReload)
    {
      // next reload at 00:30 of the following day, GMT+8
      Calendar localCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
      // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND, and 5 is DAY_OF_MONTH. At 15:10
      // GMT+8 the time first becomes 00:30:00 of the same day, then one day is added.
      localCalendar.set(11, 0);
      localCalendar.set(12, 30);
      localCalendar.set(13, 0);
      localCalendar.add(5, 1);
      // Stored in seconds, not milliseconds, whatever the return code was.
      this.preferences.edit().putLong("PREF_SERVER_RELOAD_TIME", localCalendar.getTime().getTime() / 1000L).apply();
      AppLog.getInstance().logInfo("MainActivity", "Next Reload Server Time(GMT+8):" + localCalendar.getTime().getTime() / 1000L);
    }
  }
}
