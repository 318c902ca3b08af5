/*
 * Opens the detail screen for a tapped plan row, but only after checking that the tap hit a real
 * plan.
 */
package com.privatro.datamall.page.browsing;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.statusbar.tint.StatusBarTinter;
import com.privatro.datamall.data.Plan;

final class PlanItemClickListener implements AdapterView.OnItemClickListener {
    final PlanListActivity activity;

    PlanItemClickListener(PlanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = activity.adapter.getCursor();
        // Position 0 is skipped. The cursor row is the list position minus the header count, e.g.
        // position 3 with one header reads row 2.
        if (cursor != null && cursor.getCount() > 0 && position > 0) {
            cursor.moveToPosition(position - activity.listView.getHeaderViewsCount());
            Plan plan = Plan.fromCursor(cursor);
            // Rows whose cost is -1 or lower do not open.
            if (plan.cost > -1) {
                OpenPlanDetailRunnable task = new OpenPlanDetailRunnable(this, plan);
                StatusBarTinter.getInstance().runWhenReady(activity, task);
            }
        }
    }
}
