/*
 * Opens the plan categories screen on click by handing OpenCategoriesRunnable to
 * StatusBarTinter.runWhenReady rather than starting it directly.
 */
package com.privatro.datamall.page.browsing;

import android.view.View;

import com.statusbar.tint.StatusBarTinter;

final class CategoriesClickListener implements View.OnClickListener {
    final PlanListActivity activity;

    CategoriesClickListener(PlanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OpenCategoriesRunnable runnable = new OpenCategoriesRunnable(this);
        StatusBarTinter.getInstance().runWhenReady(activity, runnable);
    }
}
