/*
 * Holds the child views of one extend-plan row, looked up by id once in the constructor.
 * PlanExtendCursorAdapter keeps the holder in the row's tag and reuses it on later binds instead
 * of searching again.
 */
package com.privatro.datamall.page.browsing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;

public final class ExtendViewHolder extends RecyclerView.ViewHolder {
    private PlanListExtendActivity activity;
    private TextView planName;
    TextView currency;
    TextView price;
    TextView firstTitle;
    TextView firstDesc;
    View itemLine;

    public ExtendViewHolder(PlanListExtendActivity activity, View view) {
        super(view);
        this.activity = activity;
        this.planName = (TextView)view.findViewById(R.id.tv_plan_name);
        this.currency = (TextView)view.findViewById(R.id.tv_currency);
        this.price = (TextView)view.findViewById(R.id.tv_price);
        this.firstTitle = (TextView)view.findViewById(R.id.tv_plan_first_title);
        this.firstDesc = (TextView)view.findViewById(R.id.tv_plan_first_desc);
        // itemLine is a plain View, and the adapter only sets its background colour.
        this.itemLine = view.findViewById(R.id.view_item_line);
    }
}
