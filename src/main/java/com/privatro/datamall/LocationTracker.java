/*
 * Registers for location updates as soon as it is constructed and keeps the last known position
 * read at that moment. Network is tried first, and GPS is used only as a fallback. Later updates
 * go only to the LocationCallback set through setCallback and do not change the stored location;
 * stopLocationUpdates unregisters.
 */
package com.privatro.datamall;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public final class LocationTracker
  implements LocationListener
{
  /**
   * While this is null, updates still arrive but are dropped.
   */
  private LocationCallback callback = null;
  private final Context context;
  private boolean gpsEnabled = false;
  private double latitude;
  /**
   * Set true when either provider is enabled, even if no last known location exists.
   */
  private boolean locationAvailable = false;
  private LocationManager locationManager;
  private Location lastLocation;
  private double longitude;
  private boolean networkEnabled = false;
  
  public LocationTracker(Context paramContext)
  {
    this.context = paramContext;
    // Runs in the constructor. requestLocationUpdates binds to the calling thread's Looper, so the
    // tracker must be built on a thread that has one.
    startLocationUpdates();
  }
  
  private Location startLocationUpdates()
  {
    // 0 is PackageManager.PERMISSION_GRANTED, and both fine and coarse must be granted. Otherwise
    // nothing is registered, lastLocation stays null and isLocationAvailable returns false.
    if ((android.support.v4.content.ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == 0) && (android.support.v4.content.ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_COARSE_LOCATION") == 0)) {
      try
      {
        this.locationManager = ((LocationManager)this.context.getSystemService("location"));
        this.gpsEnabled = this.locationManager.isProviderEnabled("gps");
        this.networkEnabled = this.locationManager.isProviderEnabled("network");
        if ((this.gpsEnabled) || (this.networkEnabled))
        {
          this.locationAvailable = true;
          if (this.networkEnabled)
          {
            // Updates come at most every 60000 ms and only after 10 m of movement.
            this.locationManager.requestLocationUpdates("network", 60000L, 10.0F, this);
            if (this.locationManager != null)
            {
              this.lastLocation = this.locationManager.getLastKnownLocation("network");
              if (this.lastLocation != null)
              {
                this.latitude = this.lastLocation.getLatitude();
                this.longitude = this.lastLocation.getLongitude();
              }
            }
          }
          // GPS is only used when the network gave no location
          if ((this.gpsEnabled) && (this.lastLocation == null))
          {
            this.locationManager.requestLocationUpdates("gps", 60000L, 10.0F, this);
            if (this.locationManager != null)
            {
              this.lastLocation = this.locationManager.getLastKnownLocation("gps");
              if (this.lastLocation != null)
              {
                this.latitude = this.lastLocation.getLatitude();
                this.longitude = this.lastLocation.getLongitude();
              }
            }
          }
        }
      }
      catch (Exception localException)
      {
        // Any failure here is printed and swallowed, leaving whatever fields were already set.
        localException.printStackTrace();
      }
    }
    return this.lastLocation;
  }
  
  public final void clearCallback()
  {
    this.callback = null;
  }
  
  public final Location getLastLocation()
  {
    return this.lastLocation;
  }
  
  public final boolean isLocationAvailable()
  {
    return this.locationAvailable;
  }
  
  public final void onLocationChanged(Location paramLocation)
  {
    // lastLocation is not updated here, so getLastLocation keeps returning the startup value.
    if (this.callback != null) {
      this.callback.onLocationReceived(paramLocation);
    }
  }
  
  public final void onProviderDisabled(String paramString) {}
  
  public final void onProviderEnabled(String paramString) {}
  
  public final void onStatusChanged(String paramString, int paramInt, Bundle paramBundle) {}
  
  public final void setCallback(LocationCallback paramLocationCallback)
  {
    this.callback = paramLocationCallback;
  }
  
  public final void stopLocationUpdates()
  {
    // locationManager is null when permissions were missing, and the call then does nothing.
    if (this.locationManager != null) {
      this.locationManager.removeUpdates(this);
    }
  }
}
