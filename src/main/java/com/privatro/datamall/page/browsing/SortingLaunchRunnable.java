/*
 * Opens PlanSortingActivity for a result under request code 1, passing the filter screen's current
 * category and sorting as enum ordinals.
 */
package com.privatro.datamall.page.browsing;

import android.content.Intent;

final class SortingLaunchRunnable implements Runnable {

    private SortingOpenClickListener owner;


    SortingLaunchRunnable(SortingOpenClickListener sortingOpenClickListener) {
        owner = sortingOpenClickListener;
    }


    @Override
    public final void run() {
        Intent intent = new Intent(owner.activity, PlanSortingActivity.class);
        intent.putExtra("category", owner.activity.category.ordinal());
        intent.putExtra("sorting", owner.activity.sorting.ordinal());
        owner.activity.startActivityForResult(intent, 1);
    }

}
