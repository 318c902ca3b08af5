package com.privatro.datamall.page.browsing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privatro.ctm.sdkdatamall.R;

/**
 * Country picker for the plan filter, one tab per continent. A tapped country, or one found in
 * country search, goes back to the caller as "country_filter"; closing sets no result.
 */
public class PlanFilterCountryFragmentActivity extends BaseFragmentActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_plan_filter_country_fragment;
    }

    @Override
    protected final android.support.v4.app.Fragment createFragment(int position) {
        return CountryListFragment.newInstance(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_filter_country_close).setOnClickListener(new FragmentCloseListener(this));
        findViewById(R.id.iv_filter_country_search).setOnClickListener(new CountrySearchClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3453: request code of the country search
        if (requestCode == 3453 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
