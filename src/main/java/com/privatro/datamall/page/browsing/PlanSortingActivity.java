package com.privatro.datamall.page.browsing;

import android.os.Bundle;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseSupportFragment;

/**
 * Sort choices for the plan list. A choice returns RESULT_OK with the PlanSortType ordinal as
 * "sorting"; cancel returns RESULT_CANCELED. The point sorts are offered for enterprise plans only.
 */
public class PlanSortingActivity extends BaseSupportFragment {
    // Button ids in PlanSortType order, BY_DAY to UNITPOINT.
    private static final int[] SORT_BUTTON_IDS = {
            R.id.btn_sort_day,
            R.id.btn_sort_data,
            R.id.btn_sort_latest,
            R.id.btn_sort_recommend,
            R.id.btn_sort_popular,
            R.id.btn_sort_price,
            R.id.btn_sort_unit_price,
            R.id.btn_sort_point,
            R.id.btn_sort_unit_point
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_sorting);

        // Extras carry ordinals; -1 means absent, as in the plan list.
        PlanCategory category = PlanCategory.ALL;
        PlanSortType sorting = PlanSortType.LATEST;
        if (getIntent().getIntExtra("category", -1) >= 0)
            category = PlanCategory.values()[getIntent().getIntExtra("category", -1)];
        if (getIntent().getIntExtra("sorting", -1) >= 0)
            sorting = PlanSortType.values()[getIntent().getIntExtra("sorting", -1)];

        findViewById(R.id.btn_sort_day).setOnClickListener(new SortDayListener(this));
        findViewById(R.id.btn_sort_data).setOnClickListener(new SortDataListener(this));
        findViewById(R.id.btn_sort_latest).setOnClickListener(new SortLatestListener(this));
        findViewById(R.id.btn_sort_recommend).setOnClickListener(new SortRecommendListener(this));
        findViewById(R.id.btn_sort_popular).setOnClickListener(new SortPopularListener(this));
        findViewById(R.id.btn_sort_price).setOnClickListener(new SortPriceListener(this));
        findViewById(R.id.btn_sort_unit_price).setOnClickListener(new SortUnitPriceListener(this));
        findViewById(R.id.btn_sort_point).setOnClickListener(new SortPointListener(this));
        findViewById(R.id.btn_sort_unit_point).setOnClickListener(new SortUnitPointListener(this));
        findViewById(R.id.btn_sort_cancel).setOnClickListener(new SortingCancelListener(this));

        // Points are the enterprise price, so other categories do not sort by them.
        int pointVisibility = category.isEnterprise() ? View.VISIBLE : View.GONE;
        findViewById(R.id.btn_sort_point).setVisibility(pointVisibility);
        findViewById(R.id.btn_sort_unit_point).setVisibility(pointVisibility);

        if (sorting.ordinal() < SORT_BUTTON_IDS.length) {
            findViewById(SORT_BUTTON_IDS[sorting.ordinal()]).setSelected(true);
        }
    }
}
