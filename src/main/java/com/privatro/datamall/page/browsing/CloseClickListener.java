/*
 * Closes PlanCurrencyActivity when clicked; this listener sets no result Intent.
 */
package com.privatro.datamall.page.browsing;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    private PlanCurrencyActivity activity;


    CloseClickListener(PlanCurrencyActivity activity1) {
        activity = activity1;
    }


    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
