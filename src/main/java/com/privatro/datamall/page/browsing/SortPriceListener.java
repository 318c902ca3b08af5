/*
 * On click, sends the ordinal of PlanSortType.PRICE, which is 5, as the "sorting" extra with
 * RESULT_OK back to the caller. It then finishes PlanSortingActivity.
 */
package com.privatro.datamall.page.browsing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class SortPriceListener implements View.OnClickListener {
    private PlanSortingActivity activity;

    SortPriceListener(PlanSortingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        int sortType = PlanSortType.PRICE.ordinal();
        intent.putExtra("sorting", sortType);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
