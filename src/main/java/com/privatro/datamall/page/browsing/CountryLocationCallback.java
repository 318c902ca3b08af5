/*
 * Handles a location fix by resolving it to a country ISO code on PlanFilterCountryCTMActivity,
 * starting one country loader on that activity, then stopping further location updates.
 */
package com.privatro.datamall.page.browsing;

import android.location.Location;

final class CountryLocationCallback implements com.privatro.datamall.LocationCallback {

    private PlanFilterCountryCTMActivity activity;


    CountryLocationCallback(PlanFilterCountryCTMActivity planFilterCountryCTMActivity) {
        activity = planFilterCountryCTMActivity;
    }


    @Override
    public final void onLocationReceived(Location location) {
        activity.locatedCountryIso = PlanFilterCountryCTMActivity.resolveCountryIso(activity, location);
        android.support.v4.app.LoaderManager loaderManager;
        // Loader 1 lists the located country when it differs from the default one
        int id = 0;
        // Falls back to loader 0 when no code was found or the code equals the default;
        // defaultCountryIso must be non-null here or equals throws.
        if (activity.locatedCountryIso != null && !activity.defaultCountryIso.equals(activity.locatedCountryIso)){
            loaderManager = activity.getSupportLoaderManager();
            id = 1;
        }else {
            loaderManager = activity.getSupportLoaderManager();
        }
        loaderManager.initLoader(id, null, activity);
        // Stopping updates and clearing the callback after the first fix means this callback
        // handles a single location.
        activity.locationHelper.stopLocationUpdates();
        activity.locationHelper.clearCallback();
    }

}
