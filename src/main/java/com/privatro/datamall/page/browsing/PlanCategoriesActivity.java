/*
 * Shows a list of plan categories and reports the one chosen. In purchase mode, the list is backed
 * by SnsBindingAdapter instead. Three boolean extras set the mode. returnSelectedCategory puts the
 * category's ordinal, the enterprise name and the enterprise id into an intent. From the home page
 * it starts PlanListActivity with that intent; otherwise it returns the intent as the result and
 * closes. The item click and close listeners are given this activity, and the screen finishes
 * whenever it is paused.
 */
package com.privatro.datamall.page.browsing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseSupportFragment;
import com.privatro.datamall.data.Enterprise;
import com.statusbar.tint.StatusBarTinter;

import java.util.ArrayList;

public class PlanCategoriesActivity extends BaseSupportFragment {
	private ListView categoryListView;
	/**
	 * Empty strings are sent as they are when nothing else sets these fields before a category is
	 * returned.
	 */
	String enterpriseId = "";
	String enterpriseName = "";
	boolean homePageMode;
	ArrayList<Enterprise> plans = null;
	private PlanCategoriesAdapter categoryAdapter;
	private ImageView cancelButton;
	boolean purchaseMode;
	private SnsBindingAdapter bindingAdapter;
	PlanCategory selectedCategory;
	boolean shouldOpenPlanList;
	SharedPreferences prefs;
	boolean hasCountryFilter;

	// from the home page the plan list is opened, otherwise the choice is returned to the caller
	static void returnSelectedCategory(PlanCategoriesActivity activity) {
		if (activity.homePageMode) {
			Intent intent = new Intent(activity, PlanListActivity.class);
			// Only the ordinal is sent, so the receiver must map it back by the same constant
			// order, and reordering PlanCategory changes the meaning. selectedCategory must be set
			// before this call.
			intent.putExtra("category", activity.selectedCategory.ordinal());
			intent.putExtra("enterpriseName", activity.enterpriseName);
			intent.putExtra("enterprise", activity.enterpriseId);
			activity.setResult(Activity.RESULT_OK, intent);
			// This branch does not call finish. The activity still ends through onPause once
			// PlanListActivity covers it.
			activity.startActivity(intent);
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("category", activity.selectedCategory.ordinal());
		intent.putExtra("enterpriseName", activity.enterpriseName);
		intent.putExtra("enterprise", activity.enterpriseId);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan_categories);
		cancelButton = (ImageView) findViewById(R.id.cancelImageView);
		categoryListView = (ListView) findViewById(R.id.listView);

		if (getIntent() != null) {
			purchaseMode = getIntent().getBooleanExtra("isPurchasePage", false);
			homePageMode = getIntent().getBooleanExtra("isHomePage", false);
			hasCountryFilter = getIntent().getBooleanExtra("hasFilterCountry", false);
		}
		// Sets RESULT_OK with no data up front, so a caller gets OK with no category if the screen
		// closes before a choice.
		setResult(Activity.RESULT_OK);
		StatusBarTinter.getInstance().setAlpha(30).setColor(Color.parseColor("#3E4D59")).apply(this);
		cancelButton.setOnClickListener(new PlanCategoriesCloseListener(this));

		// set list view

		if (!purchaseMode) {
			categoryAdapter = new PlanCategoriesAdapter(PlanCategoriesActivity.this, this, R.layout.list_item_sns_availabile_binding);
			categoryListView.setAdapter(categoryAdapter);
		} else {
			bindingAdapter = new SnsBindingAdapter(this, this, R.layout.list_item_sns_availabile_binding);
			categoryListView.setAdapter(bindingAdapter);
		}
		categoryListView.setOnItemClickListener(new PlanCategoriesItemClickListener(this));

		// Reads the "goPlanListAfterPayment" flag from the private "TRAVELERFREE" preferences,
		// false when the flag is unset.
		prefs = getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
		shouldOpenPlanList = this.prefs.getBoolean("goPlanListAfterPayment", false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		finish();
	}

}
