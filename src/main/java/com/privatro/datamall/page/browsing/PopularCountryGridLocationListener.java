package com.privatro.datamall.page.browsing;

import android.location.Location;

import com.privatro.datamall.LocationCallback;

/**
 * Receives a device location for PopularCountryGridActivity. It starts loader 1 only when the
 * located country differs from currentCountryCode, then stops listening.
 */
final class PopularCountryGridLocationListener implements LocationCallback {
    private PopularCountryGridActivity activity;

    PopularCountryGridLocationListener(PopularCountryGridActivity popularCountryGridActivity) {
        this.activity = popularCountryGridActivity;
    }

    @Override
    public final void onLocationReceived(Location location) {
        this.activity.locatedCountryCode = PopularCountryGridActivity.getCountryCode(this.activity, location);
        // If no country was found or it matches currentCountryCode, no loader is started here.
        if (!(this.activity.locatedCountryCode == null || this.activity.currentCountryCode.equals(this.activity.locatedCountryCode))) {
            this.activity.getSupportLoaderManager().initLoader(1, null, this.activity);
        }
        // Updates stop and the callback is cleared, so only one location is handled.
        this.activity.locationHelper.stopLocationUpdates();
        this.activity.locationHelper.clearCallback();
    }
}
