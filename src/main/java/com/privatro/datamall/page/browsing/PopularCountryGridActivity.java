package com.privatro.datamall.page.browsing;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.SimpleCursorAdapter;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.LocationTracker;
import com.privatro.datamall.base.BaseActivity;

/**
 * Grid of the popular countries in a SimpleCursorAdapter, the twin of PopularCountryGridCTMActivity
 * with the same loaders. It adds a button to all countries, whose pick goes back to the caller as
 * the Intent to start, and one to the plans of the located country.
 */
public class PopularCountryGridActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    String locatedCountryCode;
    // The network's country, upper case, "" when unknown; never null.
    String currentCountryCode = "";
    LocationTracker locationHelper;
    private String[] popularCodes;
    private SimpleCursorAdapter adapter;
    private View locatedPlansButton;

    static String getCountryCode(Activity activity, Location location) {
        return PopularCountryGridCTMActivity.getCountryCode(activity, location);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popular_country_grid);
        getSupportActionBar().setTitle(getString(R.string.title_choose_destination));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        popularCodes = PopularCountryGridCTMActivity.parseCountryCodes(getIntent().getStringExtra("popularCountryCode"));
        currentCountryCode = PopularCountryGridCTMActivity.getNetworkCountryCode(this);

        // countryiso feeds both the hidden picture and the code text that the click listener reads.
        String[] from = {"countryiso", "countryiso", "countryname"};
        int[] to = {R.id.countryPic, R.id.countryCodeTextView, R.id.countryNameTextView};
        adapter = new SimpleCursorAdapter(this, R.layout.grid_item_popular_country, null, from, to, 0);
        adapter.setViewBinder(new PopularCountryGridImageBinder(this));
        GridView grid = (GridView) findViewById(R.id.gv_popular_country);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new PopularCountryGridItemClickListener(this));

        findViewById(R.id.btn_all_country).setOnClickListener(new OpenAllCountryListener(this));
        locatedPlansButton = findViewById(R.id.btn_located_country_plans);
        locatedPlansButton.setOnClickListener(new PopularCountryGridPlanClickListener(this));
        getSupportLoaderManager().initLoader(0, null, this);

        locationHelper = new LocationTracker(this);
        PopularCountryGridLocationListener locationListener = new PopularCountryGridLocationListener(this);
        locationHelper.setCallback(locationListener);
        if (locationHelper.getLastLocation() != null) {
            locationListener.onLocationReceived(locationHelper.getLastLocation());
        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return PopularCountryGridCTMActivity.createCountryLoader(this, id, popularCodes, locatedCountryCode);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        // Once loader 1 runs, its list replaces the one of loader 0.
        if (loader.getId() == 0 && getSupportLoaderManager().getLoader(1) != null) {
            return;
        }
        adapter.swapCursor((Cursor) data);
        locatedPlansButton.setVisibility(locatedCountryCode != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        adapter.swapCursor(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 23487: the all-country list, whose result is an Intent to the plan list.
        if (requestCode == 23487 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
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
