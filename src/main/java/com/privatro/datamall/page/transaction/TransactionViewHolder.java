/*
 * Holder for one transaction row: the constructor finds the row's views by id and starts with no
 * record, no plan and empty add-on lists. TransactionRecordAdapter fills it on every bind and
 * stores it in the fragment's holders, and the item click and PlanDetailLaunchRunnable read it
 * back by position.
 */
package com.privatro.datamall.page.transaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.SelectedPlan;

import java.util.ArrayList;

public final class TransactionViewHolder {
    private TransactionRecordFragment fragment;
    /**
     * Null until bindView loads the row's plan; unknown rows keep it null.
     */
    SelectedPlan transactionRecord;
    Plan plan;
    TextView dateText;
    TextView statusText;
    ImageView refreshIcon;
    TextView planNameText;
    TextView serviceText;
    TextView codeText;
    TextView costText;
    LinearLayout addonContainer;
    LinearLayout addonList;
    /**
     * Parallel to addonPlans: the record at index i belongs with the plan at index i, which may be
     * null. A new holder per bind keeps these lists from collecting add-ons from earlier binds.
     */
    ArrayList<SelectedPlan> addonRecords;
    ArrayList<Plan> addonPlans;

    public TransactionViewHolder(TransactionRecordFragment transactionRecordFragment, View view) {
        this.fragment = transactionRecordFragment;
        this.transactionRecord = null;
        this.plan = null;
        this.dateText = (TextView) view.findViewById(R.id.tv_transaction_date);
        this.statusText = (TextView) view.findViewById(R.id.tv_transaction_status);
        this.refreshIcon = (ImageView) view.findViewById(R.id.iv_transaction_status_refresh);
        this.planNameText = (TextView) view.findViewById(R.id.tv_transaction_date_plan_name);
        this.serviceText = (TextView) view.findViewById(R.id.tv_transaction_date_service);
        this.codeText = (TextView) view.findViewById(R.id.transactionCodeTextView);
        this.costText = (TextView) view.findViewById(R.id.transactionCostTextView);
        this.addonContainer = (LinearLayout) view.findViewById(R.id.ll_tranlist_addon);
        this.addonList = (LinearLayout) view.findViewById(R.id.ll_tranlist_addon_list);
        this.addonRecords = new ArrayList<>();
        this.addonPlans = new ArrayList<>();
    }
}
