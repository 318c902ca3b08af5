/*
 * Holds every child view of a main plan-list row, found by id once in the constructor.
 * PlanCursorAdapter keeps the holder in the row's tag and sets the card's text, colours, icons and
 * visibility on each bind without new lookups.
 */
package com.privatro.datamall.page.browsing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;

public final class PlanItemViewHolder extends RecyclerView.ViewHolder {
    private PlanListActivity activity;
    private TextView planId;

    /**
     * Shown in place of the price views when the plan's cost is -1.
     */
    RelativeLayout errorLayout;

    /**
     * PlanCursorAdapter gives leftView a card_NN background picked from planId and gives rightView
     * the white card.
     */
    View leftView;
    View rightView;

    /**
     * PlanCursorAdapter sets countryFlag to GONE on every bind.
     */
    ImageView countryFlag;
    TextView countryName;

    TextView planName;
    TextView planDesc;
    TextView currency;

    TextView price;
    TextView providerCost;
    TextView unitPrice;

    TextView planType;
    TextView firstTitle;
    TextView secondTitle;
    TextView firstDesc;
    TextView secondDesc;

    /**
     * qualityIndicator shows ic_quality_N and signalTypeIndicator shows icon_planNg, while
     * vasIndicator shows the operator image sized to the quality icon.
     */
    ImageView qualityIndicator;
    ImageView signalTypeIndicator;
    ImageView vasIndicator;
    /**
     * Visible only when the plan's promotionId is above 0.
     */
    ImageView saleIndicator;

    /**
     * Filled with the plan's enterpriseId.
     */
    TextView bindingProvider;
    /**
     * planDivider is coloured by plan type, matching the colour of firstTitle.
     */
    View planDivider;

    /**
     * Hidden on every bind by PlanCursorAdapter.
     */
    RelativeLayout testLayout;

    public PlanItemViewHolder(PlanListActivity activity, View view) {
        super(view);
        this.activity = activity;
        this.errorLayout = (RelativeLayout)view.findViewById(R.id.rl_planitem_error);
        this.leftView = view.findViewById(R.id.left_view);
        this.rightView = view.findViewById(R.id.right_view);
        this.countryFlag = (ImageView)view.findViewById(R.id.iv_country_flag);
        this.countryName = (TextView)view.findViewById(R.id.tv_country_name);
        this.planId = (TextView)view.findViewById(R.id.tv_plan_id);
        this.planName = (TextView)view.findViewById(R.id.tv_plan_name);
        this.planDesc = (TextView)view.findViewById(R.id.tv_plan_desc);
        this.currency = (TextView)view.findViewById(R.id.tv_currency);
        this.price = (TextView)view.findViewById(R.id.tv_price);
        this.providerCost = (TextView)view.findViewById(R.id.tv_provider_cost);
        this.unitPrice = (TextView)view.findViewById(R.id.tv_unit_price);
        this.planType = (TextView)view.findViewById(R.id.tv_plan_type);
        this.firstTitle = (TextView)view.findViewById(R.id.tv_plan_first_title);
        this.secondTitle = (TextView)view.findViewById(R.id.tv_plan_second_title);
        this.firstDesc = (TextView)view.findViewById(R.id.tv_plan_first_desc);
        this.secondDesc = (TextView)view.findViewById(R.id.tv_plan_second_desc);
        this.qualityIndicator = (ImageView)view.findViewById(R.id.iv_indicator_quality);
        this.signalTypeIndicator = (ImageView)view.findViewById(R.id.iv_indicator_signaltype);
        this.vasIndicator = (ImageView)view.findViewById(R.id.iv_indicator_vas);
        this.saleIndicator = (ImageView)view.findViewById(R.id.iv_sale_indicator);
        this.bindingProvider = (TextView)view.findViewById(R.id.tv_binding_provider);
        this.planDivider = view.findViewById(R.id.view_plan_divider);
        this.testLayout = (RelativeLayout)view.findViewById(R.id.rl_planitem_test);
    }
}
