package com.privatro.datamall.page.browsing;

import android.view.View;

/**
 * Closes the country screen without setting a result, so the caller receives a cancelled result.
 */
final class FragmentCloseListener implements View.OnClickListener {

    private PlanFilterCountryFragmentActivity activity;


    FragmentCloseListener(PlanFilterCountryFragmentActivity activity1) {
        activity = activity1;
    }


    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
