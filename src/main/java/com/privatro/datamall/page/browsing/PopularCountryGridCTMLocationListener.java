package com.privatro.datamall.page.browsing;

import android.location.Location;

import com.privatro.datamall.LocationCallback;

/**
 * Receives a device location for PopularCountryGridCTMActivity. It starts loader 0 or loader 1
 * depending on whether the located country differs from the current one, then stops listening.
 */
final class PopularCountryGridCTMLocationListener implements LocationCallback {
    private PopularCountryGridCTMActivity activity;

    PopularCountryGridCTMLocationListener(PopularCountryGridCTMActivity popularCountryGridCTMActivity) {
        this.activity = popularCountryGridCTMActivity;
    }

    @Override
    public final void onLocationReceived(Location location) {
        this.activity.locatedCountryCode = PopularCountryGridCTMActivity.getCountryCode(this.activity, location);
        // Loader 0 runs when no country was found or the country matches currentCountryCode;
        // loader 1 runs only for a different country. currentCountryCode must be non-null here.
        if (this.activity.locatedCountryCode == null || this.activity.currentCountryCode.equals(this.activity.locatedCountryCode)) {
            this.activity.getSupportLoaderManager().initLoader(0, null, this.activity);
        } else {
            this.activity.getSupportLoaderManager().initLoader(1, null, this.activity);
        }
        // Updates stop and the callback is cleared, so only the first location leads to a loader.
        this.activity.locationHelper.stopLocationUpdates();
        this.activity.locationHelper.clearCallback();
    }
}
