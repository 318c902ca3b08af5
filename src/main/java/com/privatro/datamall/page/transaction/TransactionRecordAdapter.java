/*
 * Binds the top-level transaction rows from the fragment's cursor into list items. For each row,
 * bindView parses a SelectedPlan, loads its Plan, queries the add-on transactions bound to it, and
 * stores a fresh TransactionViewHolder in the fragment's holders under the cursor position so that
 * item clicks can read the row back. Rows whose plan cannot be loaded are blanked except for the
 * transaction id and show the unknown text, which the click listener uses to refuse opening
 * details. The fragment owns the shared state: inflater, unknownText and holders.
 */
package com.privatro.datamall.page.transaction;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.SelectedPlan;
import com.privatro.datamall.data.TransactionTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class TransactionRecordAdapter extends android.support.v4.widget.CursorAdapter {
    final TransactionRecordFragment fragment;

    public TransactionRecordAdapter(TransactionRecordFragment transactionRecordFragment, Context context) {
        super(context, null, 1);
        this.fragment = transactionRecordFragment;
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // The fragment's inflater is replaced on every new row with one from the activity's
        // layout_inflater service.
        this.fragment.inflater = (LayoutInflater) this.fragment.getActivity().getSystemService("layout_inflater");
        return this.fragment.inflater.inflate(R.layout.list_item_transaction_record, viewGroup, false);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        TransactionViewHolder holder = new TransactionViewHolder(this.fragment, view);
        SelectedPlan transaction = SelectedPlan.fromCursor(cursor);
        Plan plan = Plan.loadByPlanId(context, transaction.planId);
        // A row whose plan cannot be loaded is cleared and shows the unknown text, which its click
        // reads from holders.
        if (plan != null) {
            holder.transactionRecord = transaction;
            holder.plan = plan;
            TransactionRecordFragment fragment = this.fragment;
            List list = holder.addonRecords;
            List list2 = holder.addonPlans;
            // Add-ons are stored as transactions bound to this transaction's id
            Cursor addonCursor = new android.support.v4.content.CursorLoader(fragment.getActivity(), TransactionTable.CONTENT_URI, null,
                    "bindtransactionId = ?", new String[]{String.valueOf(transaction.transactionId)}, null).loadInBackground();
            // loadInBackground is called directly, so the add-on query runs synchronously inside
            // bindView; for an empty result isAfterLast is true at once and the loop is skipped.
            addonCursor.moveToFirst();
            while (!addonCursor.isAfterLast()) {
                SelectedPlan selectedPlan = SelectedPlan.fromCursor(addonCursor);
                list.add(selectedPlan);
                // addonRecords and addonPlans grow in step, so index i in both describes the same
                // add-on; a plan that fails to load is stored as null.
                list2.add(Plan.loadByPlanId(fragment.getActivity(), selectedPlan.planId));
                addonCursor.moveToNext();
            }
            addonCursor.close();
            // Keyed by the adapter cursor's position, the same index that
            // TransactionItemClickListener and PlanDetailLaunchRunnable use.
            this.fragment.holders.put(cursor.getPosition(), holder);
            holder.dateText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(transaction.purchaseDate * 1000L)));
            // The raw status number is set first and stays visible for a status with no case
            // below; for example, status 5 shows "5".
            holder.statusText.setText(Integer.toString(transaction.planStatus));
            holder.statusText.setTextColor(this.fragment.getResources().getColor(R.color.white_text_color));
            holder.refreshIcon.setVisibility(View.GONE);
            // Statuses map to string resources and background colours: 2 refunded, 1 refunding, 3
            // refund rejected, 0 purchased, -1 used up, -999 processing. Only -999 also shows the
            // refresh icon, wired to RefreshClickListener.
            if (transaction.planStatus == 2) {
                holder.statusText.setBackgroundColor(this.fragment.getResources().getColor(R.color.plan_refunded));
                holder.statusText.setText(R.string.plan_status_refunded);
            } else if (transaction.planStatus != 1) {
                if (transaction.planStatus == 3) {
                    holder.statusText.setText(R.string.plan_status_refundrejected);
                    holder.statusText.setBackgroundColor(this.fragment.getResources().getColor(R.color.plan_rejected));
                } else if (transaction.planStatus == 0) {
                    holder.statusText.setBackgroundColor(this.fragment.getResources().getColor(R.color.plan_purchased));
                    holder.statusText.setText(R.string.plan_status_purchased);
                } else if (transaction.planStatus != -1) {
                    if (transaction.planStatus == -999) {
                        holder.statusText.setText(R.string.plan_status_processing);
                        holder.statusText.setBackgroundColor(this.fragment.getResources().getColor(R.color.plan_processing));
                        holder.refreshIcon.setVisibility(View.VISIBLE);
                        holder.refreshIcon.setOnClickListener(new RefreshClickListener(this));
                    }
                } else {
                    holder.statusText.setText(R.string.plan_status_usedup);
                    holder.statusText.setBackgroundColor(this.fragment.getResources().getColor(R.color.plan_usedup));
                }
            } else {
                holder.statusText.setBackgroundColor(this.fragment.getResources().getColor(R.color.plan_refunding));
                holder.statusText.setText(R.string.plan_status_refunding);
            }
            if (plan == null || plan.planName == null) {
                holder.planNameText.setText(this.fragment.unknownText);
            } else {
                holder.planNameText.setText(plan.planName);
            }
            holder.costText.setText(android.support.util.MiscUtils.formatPlanCost(context, transaction, plan));
            // Passes the patterns yyyyMMdd and yyyy-MM-dd, startTime and plan.noOfDay; the result
            // follows the service-period title after " : ".
            String formatDateRange = android.support.util.MiscUtils.formatDateRange(this.fragment.getActivity(), "yyyyMMdd", "yyyy-MM-dd", transaction.startTime, plan.noOfDay);
            holder.serviceText.setText(this.fragment.getActivity().getString(R.string.title_service_period) + " : " + formatDateRange);
            holder.codeText.setText(transaction.transactionId);
            // The add-on block is shown only when at least one bound add-on exists; removeAllViews
            // matters because the recycled row may still hold another transaction's add-on lines.
            if (holder.addonRecords.size() > 0) {
                holder.addonContainer.setVisibility(View.VISIBLE);
                holder.addonList.removeAllViews();
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
                int i = 0;
                while (i < holder.addonPlans.size()) {
                    // Inflated with a null parent, so addView supplies the layout parameters.
                    View inflate = layoutInflater.inflate(R.layout.item_transaction_record_addon, null);
                    TextView textView2 = (TextView) inflate.findViewById(R.id.tv_transaction_record_addon_name);
                    TextView textView3 = (TextView) inflate.findViewById(R.id.tv_transaction_record_addon_price);
                    Plan addonPlan = holder.addonPlans.get(i);
                    if (addonPlan != null) {
                        textView2.setText(addonPlan.planName);
                        textView3.setText(android.support.util.MiscUtils.formatPlanCost(context, holder.addonRecords.get(i), addonPlan));
                    } else {
                        // An add-on whose plan is missing shows the unknown name and leaves the
                        // price view as inflated.
                        textView2.setText(this.fragment.unknownText);
                    }
                    holder.addonList.addView(inflate);
                    i++;
                }
                // Returns early so the container is not hidden again below.
                return;
            }
            holder.addonContainer.setVisibility(View.GONE);
        } else {
            // Unknown rows are still stored, so a click at this position finds a holder whose plan
            // name is the unknown text.
            this.fragment.holders.put(cursor.getPosition(), holder);
            holder.dateText.setText("");
            holder.statusText.setText("");
            // Every field is cleared because the recycled view may still show another row's data.
            holder.statusText.setBackgroundColor(Color.TRANSPARENT);
            holder.planNameText.setText(this.fragment.unknownText);
            holder.costText.setText("");
            holder.serviceText.setText("");
            holder.codeText.setText(transaction.transactionId);
            holder.refreshIcon.setVisibility(View.GONE);
            holder.addonContainer.setVisibility(View.GONE);
        }
    }
}
