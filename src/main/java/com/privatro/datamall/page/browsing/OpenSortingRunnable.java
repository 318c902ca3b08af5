/*
 * Opens PlanSortingActivity for result under request code 0, passing the current category and sort
 * option as enum ordinals.
 */
package com.privatro.datamall.page.browsing;

import android.content.Intent;

final class OpenSortingRunnable implements Runnable {
    private PlanListActivity activity = null;

    OpenSortingRunnable(PlanListActivity activty) {
        this.activity = activty;
    }

    @Override
    public final void run() {
        Intent sortingIntent = new Intent(activity, PlanSortingActivity.class);
        sortingIntent.putExtra("category", activity.category.ordinal());
        sortingIntent.putExtra("sorting", activity.sortingOption.ordinal());

        activity.startActivityForResult(sortingIntent, 0);
    }
}
