/*
 * Hosts a tabbed pager whose pages are AllCountryListFragment instances, one per tab position, and
 * colours its tab strip. A search menu item opens CountrySearchActivity for a result. When that
 * search returns OK, its intent is handed unchanged to this activity's own caller and the activity
 * closes, so a country picked in search ends the whole browsing flow.
 */
package com.privatro.datamall.page.browsing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import com.astuetz.PagerSlidingTabStrip;
import com.privatro.ctm.sdkdatamall.R;

public class AllCountryListFragmentActivity extends BaseFragmentActivity {
	@Override
	public final int getLayoutId() {
		return R.layout.activity_all_country_fragment;
	}

	private PagerSlidingTabStrip tabStrip;

	@Override
	protected final android.support.v4.app.Fragment createFragment(int position) {
		return AllCountryListFragment.newInstance(position);
	}

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		// Looked up after super.onCreate, because this class never sets a layout itself and
		// findViewById needs one in place.
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setBackgroundColor(getResources().getColor(R.color.tab_background_color));
		// Tab text is white at alpha 128 of 255, so about half transparent.
		tabStrip.setTextColor(Color.argb(128, 255, 255, 255));
		tabStrip.setIndicatorColor(getResources().getColor(R.color.gray_btn_bg_color));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 23487: request code of the country search
		if (requestCode == 23487 && resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK, data);
			finish();

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_search:
			Intent searchAction = new Intent(this, CountrySearchActivity.class);
			// This request code must match the one checked in onActivityResult, or a search result
			// would be ignored.
			startActivityForResult(searchAction, 23487);
			return true;
		case android.R.id.home:
			finish();
			return true;
		}
		// Any other menu item falls through to the superclass.
		return super.onOptionsItemSelected(item);

	}
}
