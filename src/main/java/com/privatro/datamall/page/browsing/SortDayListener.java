/*
 * On click, returns RESULT_OK with the ordinal of PlanSortType.BY_DAY, which is 0, in the
 * "sorting" extra to the caller of PlanSortingActivity. It then closes the sorting screen.
 */
package com.privatro.datamall.page.browsing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class SortDayListener implements View.OnClickListener {
    private PlanSortingActivity activity;

    SortDayListener(PlanSortingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        int sortType = PlanSortType.BY_DAY.ordinal();
        (new StringBuilder("sorting BY_DAY:")).append(sortType);
        intent.putExtra("sorting", sortType);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
