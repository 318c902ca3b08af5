package com.privatro.datamall.page.browsing;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseActivity;
import com.privatro.datamall.data.CountryTable;

/**
 * Filter for the plan list: plan type, country and sorting, seeded from the list's extras. Apply
 * returns all of them; leaving by Up or Back returns nothing.
 */
public class PlanFilterActivity extends BaseActivity {
    View allButton;
    View dayOnlyButton;
    View dataOnlyButton;
    PlanFilter planType = PlanFilter.ALL;
    PlanCategory category = PlanCategory.ALL;
    PlanSortType sorting = PlanSortType.LATEST;
    String countryFilter;
    String countryFilterName;
    private TextView countryView;
    private TextView sortingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_filter);

        allButton = findViewById(R.id.btn_filter_all);
        dayOnlyButton = findViewById(R.id.btn_filter_day_only);
        dataOnlyButton = findViewById(R.id.btn_filter_data_only);
        countryView = (TextView) findViewById(R.id.tv_filter_country);
        sortingView = (TextView) findViewById(R.id.tv_filter_sorting);
        ((Button) allButton).setText(R.string.title_all_type);
        ((Button) dayOnlyButton).setText(R.string.title_daily_type);
        ((Button) dataOnlyButton).setText(R.string.title_volume_type);

        // Extras carry ordinals; -1 means absent and keeps the default.
        Intent intent = getIntent();
        countryFilter = intent.getStringExtra("country_filter");
        countryFilterName = intent.getStringExtra("country_name");
        if (intent.getIntExtra("category", -1) >= 0)
            category = PlanCategory.values()[intent.getIntExtra("category", -1)];
        if (intent.getIntExtra("sorting", -1) >= 0)
            sorting = PlanSortType.values()[intent.getIntExtra("sorting", -1)];
        if (intent.getIntExtra("plantype", -1) >= 0)
            planType = PlanFilter.values()[intent.getIntExtra("plantype", -1)];

        getSupportActionBar().setTitle(getString(R.string.title_plan_filter));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        allButton.setOnClickListener(new AllFilterClickListener(this));
        dayOnlyButton.setOnClickListener(new DayOnlyFilterClickListener(this));
        dataOnlyButton.setOnClickListener(new DataOnlyFilterClickListener(this));
        allButton.setSelected(planType == PlanFilter.ALL);
        dayOnlyButton.setSelected(planType == PlanFilter.DAY_ONLY);
        dataOnlyButton.setSelected(planType == PlanFilter.DATA_ONLY);

        countryView.setOnClickListener(new CountryPickerClickListener(this));
        sortingView.setOnClickListener(new SortingOpenClickListener(this));
        findViewById(R.id.btn_filter_apply).setOnClickListener(new ApplyFiltersClickListener(this));

        showCountry();
        showSorting();
    }

    private void showCountry() {
        countryView.setText(countryFilter == null ? getString(R.string.title_all_country)
                : (countryFilterName != null ? countryFilterName : countryFilter));
    }

    private void showSorting() {
        sortingView.setText(getResources().getStringArray(R.array.plan_sort_names)[sorting.ordinal()]);
    }

    // The name of the country with this ISO code, or null when CountryTable has no such row.
    private String findCountryName(String countryIso) {
        Cursor cursor = getContentResolver().query(CountryTable.CONTENT_URI, null,
                "countryiso = ?", new String[]{countryIso}, null);
        String name = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex("countryname"));
            }
            cursor.close();
        }
        return name;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null)
            return;
        // Here 1 is the sorting screen (SortingLaunchRunnable) and 2 the country picker.
        if (requestCode == 1) {
            if (data.getIntExtra("sorting", -1) >= 0)
                sorting = PlanSortType.values()[data.getIntExtra("sorting", -1)];
            showSorting();
        } else if (requestCode == 2 && data.getStringExtra("country_filter") != null) {
            countryFilter = data.getStringExtra("country_filter");
            countryFilterName = findCountryName(countryFilter);
            showCountry();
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
}
