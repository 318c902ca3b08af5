/*
 * Transaction history screen: a ViewPager of TransactionPagerAdapter pages under an expanding tab
 * strip, plus a refresh progress bar. onCreate starts a data fetch through AuthController with an
 * UpdateResultListener. It shows the progress bar only when startDataFetch returns 0. Activity
 * results are passed on to resultHandler when one is set. Leaving by back or by the Up button sets
 * RESULT_OK before finishing.
 */
package com.privatro.datamall.page.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.astuetz.PagerSlidingTabStrip;
import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseActivity;
import com.privatro.dmsdk.callback.AuthController;

public class TransactionActivity extends BaseActivity {
	public Context context = null;

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	TransactionPagerAdapter pagerAdapter;
	ProgressBar progressBar;

	/**
	 * Fragment that also receives this activity's onActivityResult calls. Until something in the
	 * package assigns it, it stays null and those results are only handled by the superclass.
	 */
	TransactionRecordFragment resultHandler = null;

	@Override
	public void onActivityResult(int requestCode,
	        int resultCode,
	        Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		if (resultHandler != null) {
			resultHandler.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public void onBackPressed() {
		// Back always reports RESULT_OK, the same as Up, so the caller cannot tell the two apart.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transaction);
		context = this;

		android.support.v7.app.ActionBar v7Toolbar = getSupportActionBar();

		v7Toolbar.setDisplayHomeAsUpEnabled(true);
		setTitle(getString(R.string.drawer_transaction));

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);
		progressBar = (ProgressBar) findViewById(R.id.pb_transaction_refresh);
		tabStrip.setShouldExpand(true);

		// Converts 4 dp to pixels for the screen density, e.g. 8 px at density 2.0; the cast drops
		// any fraction.
		int pageMargin = (int) TypedValue.applyDimension(
		        TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
		                .getDisplayMetrics());

		viewPager.setPageMargin(pageMargin);
		tabStrip.setBackgroundColor(ContextCompat.getColor(this,
		        R.color.tab_background_color));
		pagerAdapter = new TransactionPagerAdapter(this,
		        getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);

		AuthController controller = AuthController.getInstance();
		int result = controller.startDataFetch(new UpdateResultListener(this));

		if (result == 0) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			setResult(RESULT_OK);
			finish();

			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
