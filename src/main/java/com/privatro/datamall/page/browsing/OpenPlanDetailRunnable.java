/*
 * Saves the list's current sort, category, plan type and country to preferences, then opens
 * PlanDetailActivity with the chosen plan as the planObject extra.
 */
package com.privatro.datamall.page.browsing;

import android.content.Intent;

import com.privatro.datamall.data.Plan;
import com.privatro.dmsdk.callback.AuthController;

final class OpenPlanDetailRunnable implements Runnable {
    private PlanItemClickListener clickListener = null;
    private Plan plan;

    OpenPlanDetailRunnable(PlanItemClickListener listener, Plan plan) {
        this.clickListener = listener;
        this.plan = plan;
    }

    @Override
    public final void run() {
        // Each setting is written in its own synchronous commit, so all four are stored before the
        // detail screen starts. The enums are saved by their toString form.
        clickListener.activity.prefs.edit()
                .putString("new_sorting", clickListener.activity.sortingOption.toString())
                .commit();
        clickListener.activity.prefs.edit()
                .putString("new_category", clickListener.activity.category.toString())
                .commit();
        clickListener.activity.prefs.edit()
                .putString("new_plan_type", clickListener.activity.planFilter.toString())
                .commit();
        // When countryIso is null, putString with null removes the saved country.
        clickListener.activity.prefs.edit()
                .putString("new_country", clickListener.activity.countryIso)
                .commit();

        // Profile data is requested only for a logged-in user, and the call's result is not waited
        // for before the detail screen opens.
        if (AuthController.getInstance().isLoggedIn())
            AuthController.getInstance().getProfileData();

        String planId = String.valueOf(plan.planId);

        Intent intent = new Intent(clickListener.activity, PlanDetailActivity.class);
        intent.putExtra("planObject", plan);

        clickListener.activity.startActivity(intent);
    }
}
