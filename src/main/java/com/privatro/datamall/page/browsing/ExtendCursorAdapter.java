/*
 * Extend-plan list adapter that binds rows through PlanExtendCursorAdapter and also refreshes the
 * host PlanListExtendActivity's search summary whenever its item count is read. The result label
 * shows the count, and either the list or the empty layout is shown, depending on whether any rows
 * exist.
 */
package com.privatro.datamall.page.browsing;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;

final class ExtendCursorAdapter extends PlanExtendCursorAdapter {
    private PlanListExtendActivity activity;

    ExtendCursorAdapter(PlanListExtendActivity activity, Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
        // Always uses the list_item_plan_extend layout and begins with no cursor, so the count is
        // 0 until a cursor is given to the adapter.
        super(activity, context, R.layout.list_item_plan_extend, (Cursor)null, from, to, 1);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        int count = super.getCount();
        this.activity.searchResultView.setVisibility(View.VISIBLE);
        this.activity.searchResultView.setText(String.format(this.activity.getString(R.string.label_search_result),
                Integer.valueOf(count),
                this.activity.getResources().getQuantityString(R.plurals.label_search_plan, count)));
        if(count == 0) {
            this.activity.emptyLayout.setVisibility(View.VISIBLE);
            this.activity.listView.setVisibility(View.GONE);
        } else {
            this.activity.listView.setVisibility(View.VISIBLE);
            this.activity.emptyLayout.setVisibility(View.GONE);
        }

        return count;
    }
}
