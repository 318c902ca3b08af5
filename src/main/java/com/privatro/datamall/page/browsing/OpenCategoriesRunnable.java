/*
 * Starts PlanCategoriesActivity for result with request code 2. It passes two values read through
 * the click listener's PlanListActivity: whether the list is a purchase page and whether a country
 * filter is applied.
 */
package com.privatro.datamall.page.browsing;

import android.content.Intent;

final class OpenCategoriesRunnable implements Runnable {
    private CategoriesClickListener clickListener = null;

    OpenCategoriesRunnable(CategoriesClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(clickListener.activity, PlanCategoriesActivity.class);
        intent.putExtra("isPurchasePage", clickListener.activity.purchasePage);
        intent.putExtra("hasFilterCountry", clickListener.activity.countryFilterApplied);

        clickListener.activity.startActivityForResult(intent, 2);
    }
}
