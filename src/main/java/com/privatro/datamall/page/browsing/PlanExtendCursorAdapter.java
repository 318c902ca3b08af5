/*
 * Binds extend-plan rows from a cursor into ExtendViewHolder views and serves as the base of
 * ExtendCursorAdapter. The first title and description a row shows depend on the activity's
 * extendType and the plan type, and the item line colour depends on extendType. The price comes
 * from MiscUtils.formatCost, and the currency view is hidden.
 */
package com.privatro.datamall.page.browsing;

import android.content.Context;
import android.database.Cursor;
import android.support.util.MiscUtils;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.data.Plan;

public class PlanExtendCursorAdapter extends SimpleCursorAdapter {
    private PlanListExtendActivity activity;

    public PlanExtendCursorAdapter(PlanListExtendActivity activity, Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
        // Passes every argument through to SimpleCursorAdapter; ExtendCursorAdapter is the
        // subclass that fixes the layout and cursor.
        super(context, layout, cursor, from, to, flags);
        this.activity = activity;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        ExtendViewHolder holder;
        // Reuses the ExtendViewHolder kept in a recycled row's tag and stores a new one otherwise,
        // so lookups by id happen once per row view.
        if(view.getTag() instanceof ExtendViewHolder) {
            holder = (ExtendViewHolder)view.getTag();
        } else {
            holder = new ExtendViewHolder(this.activity, view);
        }

        view.setTag(holder);
        Plan plan = Plan.fromCursor(cursor);
        String planTypeText = String.valueOf(plan.planType);
        TextView descView;
        StringBuilder builder;
        String text;
        // extendType must not be null here, since equals is called on it. EXTEND_SPEED shows boost
        // hours, so noOfHours 2 gives 2 followed by the plural hours text. Otherwise, a plan type
        // other than CODE_100 shows call time as a data size, and CODE_100 shows valid days.
        if(this.activity.extendType.equals("EXTEND_SPEED")) {
            ((ExtendViewHolder)view.getTag()).firstTitle.setText(this.activity.getStringRes(R.string.title_boost_hours));
            descView = ((ExtendViewHolder)view.getTag()).firstDesc;
            builder = new StringBuilder();
            builder.append(String.valueOf(plan.noOfHours));
            builder.append(" ");
            builder.append(this.activity.getResources().getQuantityString(R.plurals.title_hours, plan.noOfHours));
            text = builder.toString();
        } else if(!planTypeText.equals(String.valueOf(Plan.CODE_100))) {
            ((ExtendViewHolder)view.getTag()).firstTitle.setText(this.activity.getString(R.string.label_call_time));
            descView = ((ExtendViewHolder)view.getTag()).firstDesc;
            text = MiscUtils.formatDataSize(context, plan.totalUnit);
        } else {
            ((ExtendViewHolder)view.getTag()).firstTitle.setText(this.activity.getString(R.string.label_valid_time));
            descView = ((ExtendViewHolder)view.getTag()).firstDesc;
            builder = new StringBuilder();
            builder.append(String.valueOf(plan.noOfDay));
            builder.append(" ");
            builder.append(this.activity.getResources().getQuantityString(R.plurals.plan_status_day, plan.noOfDay));
            text = builder.toString();
        }

        descView.setText(text);
        ((ExtendViewHolder)view.getTag()).currency.setVisibility(View.GONE);
        String cost = MiscUtils.formatCost(context, plan);
        ((ExtendViewHolder)view.getTag()).price.setText(cost);
        View itemLine = ((ExtendViewHolder)view.getTag()).itemLine;
        int colorResId;
        // Only EXTEND_DATA gets the remaining-usage colour; any other extendType, including
        // EXTEND_SPEED, gets the speed-up colour.
        if(this.activity.extendType.equals("EXTEND_DATA")) {
            colorResId = R.color.status_usagemeter_remain;
        } else {
            colorResId = R.color.status_speedup;
        }

        itemLine.setBackgroundResource(colorResId);
    }
}
