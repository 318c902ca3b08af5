package com.privatro.datamall.page.browsing;

import android.app.Activity;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.LocationTracker;
import com.privatro.datamall.base.BaseActivity;

/**
 * Country picker of the plan filter: every country by English name (loader 0), with the located
 * country first once a fix names another country than the network's (loader 1). A tap returns
 * "country_filter"; Up returns nothing.
 */
public class PlanFilterCountryCTMActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    String locatedCountryIso;
    // The network's country, upper case, "" when unknown; never null.
    String defaultCountryIso = "";
    LocationTracker locationHelper;
    private CountryAdapter adapter;

    static String resolveCountryIso(Activity activity, Location location) {
        return PopularCountryGridCTMActivity.getCountryCode(activity, location);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_filter_country_ctm);
        getSupportActionBar().setTitle(getString(R.string.title_filter_country));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        defaultCountryIso = PopularCountryGridCTMActivity.getNetworkCountryCode(this);

        RecyclerView list = (RecyclerView) findViewById(R.id.rv_filter_country);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CountryAdapter(this, this, null);
        list.setAdapter(adapter);
        getSupportLoaderManager().initLoader(0, null, this);

        locationHelper = new LocationTracker(this);
        CountryLocationCallback locationCallback = new CountryLocationCallback(this);
        locationHelper.setCallback(locationCallback);
        if (locationHelper.getLastLocation() != null) {
            locationCallback.onLocationReceived(locationHelper.getLastLocation());
        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return PopularCountryGridCTMActivity.createCountryLoader(this, id, new String[0], locatedCountryIso);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        // Once loader 1 runs, its list replaces the one of loader 0.
        if (loader.getId() == 0 && getSupportLoaderManager().getLoader(1) != null) {
            return;
        }
        adapter.swapCursor((Cursor) data);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        adapter.swapCursor(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        locationHelper.stopLocationUpdates();
        locationHelper.clearCallback();
        super.onDestroy();
    }
}
