/*
 * Records, per key, the last time an action was allowed, storing it in the "TRAVELERFREE"
 * preferences, and tells the caller whether the interval has passed since then.
 */
package com.privatro.dmsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**Controls how often specific action is performed.*/
@SuppressWarnings("unused")
public class Throttle {

   /**
    * Returns true if more than the given interval has passed since the last
    * recorded time for the key, and then records the current time.
    *
    * @param intervalMinutes Interval in minutes
    */
   public static boolean isIntervalElapsed(Context c, int intervalMinutes, String key) {
      // Keys are stored as "Throttle_" followed by the caller's key.
      String prefKey = "" + Throttle.class.getSimpleName() + "_" + key;

      boolean elapsed = false;
      SharedPreferences prefs = c.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
      long now = System.currentTimeMillis();
      // A key never stored reads as 0, so the first call for it always counts as elapsed.
      long elapsedMillis = now - prefs.getLong(prefKey, 0);

      // Strictly greater: with 30 minutes the limit is 1,800,000 ms, and exactly that much time
      // does not yet count.
      if (elapsedMillis > intervalMinutes * 1000 * 60) {
         elapsed = true;
      }

      // If elapsed / expired => reset timestamp
      if (elapsed) {
         // The time is stored only when the interval has elapsed, so repeated early calls do not
         // push the window forward.
         prefs.edit().putLong(prefKey, now).commit();
      }

      return elapsed;
   }
}
