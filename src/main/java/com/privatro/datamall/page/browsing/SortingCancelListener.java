/*
 * Finishes PlanSortingActivity without setting a result, so the caller sees RESULT_CANCELED unless
 * a result was set before.
 */
package com.privatro.datamall.page.browsing;

import android.view.View;

final class SortingCancelListener implements View.OnClickListener {
    private PlanSortingActivity activity;

    SortingCancelListener(PlanSortingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
