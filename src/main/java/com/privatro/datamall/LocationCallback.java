/*
 * Receives each location update that LocationTracker forwards while set.
 */
package com.privatro.datamall;

import android.location.Location;

public abstract interface LocationCallback
{
  public abstract void onLocationReceived(Location paramLocation);
}
