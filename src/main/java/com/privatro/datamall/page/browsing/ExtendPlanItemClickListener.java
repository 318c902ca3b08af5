/*
 * Turns a tap on the extend-plan list into a launch of PlanInvoiceLauncher for the tapped plan,
 * run through StatusBarTinter.runWhenReady. Taps are ignored while the adapter has no cursor or
 * when the plan's cost is -1 or lower.
 */
package com.privatro.datamall.page.browsing;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.privatro.datamall.data.Plan;
import com.statusbar.tint.StatusBarTinter;

final class ExtendPlanItemClickListener implements AdapterView.OnItemClickListener {
    final PlanListExtendActivity activity;

    ExtendPlanItemClickListener(PlanListExtendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = this.activity.adapter.getCursor();
        if(cursor != null) {
            // ListView positions count header views, so with one header a tap at position 3 reads
            // cursor row 2.
            cursor.moveToPosition(position - this.activity.listView.getHeaderViewsCount());
            Plan plan = Plan.fromCursor(cursor);
            if(plan.cost > -1.0F) {
                PlanInvoiceLauncher launcher = new PlanInvoiceLauncher(this, plan);
                StatusBarTinter.getInstance().runWhenReady(this.activity, launcher);
            }
        }

    }
}
