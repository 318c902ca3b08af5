/*
 * On click, hands the ordinal of PlanSortType.BY_DATA, which is 1, back in the "sorting" extra
 * with RESULT_OK to whoever started PlanSortingActivity for a result. It then finishes that
 * activity.
 */
package com.privatro.datamall.page.browsing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class SortDataListener implements View.OnClickListener {
    private PlanSortingActivity activity;

    SortDataListener(PlanSortingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        int sortType = PlanSortType.BY_DATA.ordinal();
        (new StringBuilder("sorting BY_DATA:")).append(sortType);
        intent.putExtra("sorting", sortType);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
