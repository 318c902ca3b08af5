/*
 * Click handler that starts PlanStatusActivity, using the arc activity as both the Intent's
 * context and the starter.
 */
package com.privatro.datamall.page.status;

import android.content.Intent;
import android.view.View;

/**
 * Opens the tabbed plan status (usage, speed, fair use, detail) from the arc of the single-screen
 * view.
 */
final class ArcDetailClickListener implements View.OnClickListener {
    private PlanStatusArcActivity activity;

    ArcDetailClickListener(PlanStatusArcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The Intent is explicit and carries no extras, so nothing about the current plan is
        // passed to the new screen.
        activity.startActivity(new Intent(activity, PlanStatusActivity.class));
    }
}
