/*
 * Fills each row of the main plan list from a cursor row parsed into a Plan. bindView lays a card
 * over the SimpleCursorAdapter mapping: planId picks both the card background and a light or dark
 * text colour, and plan type picks the titles and descriptions. Cost picks between price text and
 * an error layout, while quality, signaling type and operator feed the indicator icons.
 */
package com.privatro.datamall.page.browsing;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.util.MiscUtils;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.CommonUtils;
import com.privatro.datamall.data.Operator;
import com.privatro.datamall.data.Plan;
import com.squareup.picasso.Picasso;

public final class PlanCursorAdapter extends SimpleCursorAdapter {
    private PlanListActivity activity;

    public PlanCursorAdapter(PlanListActivity activity, Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
        // Always uses the list_item_plan layout and starts without a cursor, so nothing is bound
        // until a cursor is given to the adapter.
        super(context, R.layout.list_item_plan, (Cursor)null, from, to, 1);
        this.activity = activity;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        // The default from/to mapping runs first, and everything below then overwrites or hides
        // views, so a value set here wins over the mapped column value.
        super.bindView(view, context, cursor);
        PlanItemViewHolder holder;
        // Recycled rows keep their PlanItemViewHolder in the tag, so findViewById runs only when a
        // row view is new; the holder is put back in the tag right after.
        if(view.getTag() instanceof PlanItemViewHolder) {
            holder = (PlanItemViewHolder)view.getTag();
        } else {
            holder = new PlanItemViewHolder(this.activity, view);
        }

        view.setTag(holder);
        Plan plan = Plan.fromCursor(cursor);
        // The cursor must carry countryiso and countryname columns in addition to the columns
        // Plan.fromCursor reads.
        String countryIso = cursor.getString(cursor.getColumnIndex("countryiso"));
        String countryName = cursor.getString(cursor.getColumnIndex("countryname"));
        // For a non-negative planId this yields 1 to 12; for example, planId 30 gives 30 % 12 + 1
        // = 7. The same index picks both the text colour and the card drawable.
        int cardIndex = plan.planId % 12 + 1;
        int color;
        // Cards 1 to 6 take the light text colour and cards 7 to 12 the dark one, so planId 30
        // (card 7) gets dark text.
        if(cardIndex <= 6) {
            color = this.activity.getResources().getColor(R.color.left_panel_light_text_color);
        } else {
            color = this.activity.getResources().getColor(R.color.left_panel_dark_text_color);
        }
        ((PlanItemViewHolder)view.getTag()).countryName.setTextColor(color);
        ((PlanItemViewHolder)view.getTag()).planName.setTextColor(color);
        ((PlanItemViewHolder)view.getTag()).planDesc.setTextColor(color);
        ((PlanItemViewHolder)view.getTag()).currency.setTextColor(color);
        ((PlanItemViewHolder)view.getTag()).price.setTextColor(color);
        ((PlanItemViewHolder)view.getTag()).providerCost.setTextColor(color);
        ((PlanItemViewHolder)view.getTag()).unitPrice.setTextColor(color);
        // Builds a zero-padded drawable name, so 7 becomes card_07; getIdentifier returns 0 when
        // no such drawable exists.
        int cardResId = this.activity.getResources().getIdentifier(String.format("card_%02d", new Object[]{Integer.valueOf(cardIndex)}), "drawable", context.getPackageName());
        ((PlanItemViewHolder)view.getTag()).leftView.setBackgroundResource(cardResId);
        ((PlanItemViewHolder)view.getTag()).rightView.setBackgroundResource(R.drawable.card_white);
        ((PlanItemViewHolder)view.getTag()).saleIndicator.setVisibility(plan.promotionId > 0?View.VISIBLE:View.INVISIBLE);
        countryIso.toLowerCase();
        ((PlanItemViewHolder)view.getTag()).countryFlag.setVisibility(View.GONE);
        ((PlanItemViewHolder)view.getTag()).countryName.setText(countryName);
        ((PlanItemViewHolder)view.getTag()).bindingProvider.setText(plan.enterpriseId);
        ((PlanItemViewHolder)view.getTag()).planType.setVisibility(View.GONE);
        String text;
        // CODE_4 plans get the daily card, with days first and then data. Every other type gets
        // the volume card, with data first and valid days second, each card with its own title
        // colour and divider colour.
        if(plan.planType == Plan.CODE_4) {
            ((PlanItemViewHolder)view.getTag()).firstTitle.setText(this.activity.getString(R.string.title_plancard_daily_type));
            ((PlanItemViewHolder)view.getTag()).firstTitle.setTextColor(ContextCompat.getColor(context, R.color.bg_plan_type_day));
            ((PlanItemViewHolder)view.getTag()).secondTitle.setText(this.activity.getString(R.string.label_data));
            ((PlanItemViewHolder)view.getTag()).firstDesc.setText(plan.noOfDay + " " + this.activity.getResources().getQuantityString(R.plurals.plan_status_day, plan.noOfDay));
            ((PlanItemViewHolder)view.getTag()).planDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_plan_type_day));
            TextView descView;
            // A totalUnit of zero or less falls back to the activity's callTimeUnlimited.
            if(plan.totalUnit > 0) {
                descView = ((PlanItemViewHolder)view.getTag()).secondDesc;
                text = MiscUtils.formatDataSize(context, plan.totalUnit);
            } else {
                descView = ((PlanItemViewHolder)view.getTag()).secondDesc;
                text = this.activity.callTimeUnlimited;
            }

            descView.setText(text);
        } else {
            ((PlanItemViewHolder)view.getTag()).firstTitle.setText(this.activity.getString(R.string.title_plancard_volume_type));
            ((PlanItemViewHolder)view.getTag()).firstTitle.setTextColor(ContextCompat.getColor(context, R.color.bg_plan_type_unit));
            ((PlanItemViewHolder)view.getTag()).secondTitle.setText(this.activity.getString(R.string.label_valid_time));
            ((PlanItemViewHolder)view.getTag()).firstDesc.setText(MiscUtils.formatDataSize(context, plan.totalUnit));
            ((PlanItemViewHolder)view.getTag()).secondDesc.setText(MiscUtils.formatDataSize(context, plan.totalUnit));
            ((PlanItemViewHolder)view.getTag()).secondDesc.setText(plan.noOfDay + " " + this.activity.getResources().getQuantityString(R.plurals.plan_status_day, plan.noOfDay));
            ((PlanItemViewHolder)view.getTag()).planDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_plan_type_unit));
        }

        ((PlanItemViewHolder)view.getTag()).currency.setVisibility(View.GONE);
        ((PlanItemViewHolder)view.getTag()).providerCost.setVisibility(View.GONE);
        // A cost of exactly -1 replaces price and unit price with the error layout. INVISIBLE
        // keeps their space, so the card does not reflow.
        if(plan.cost == -1.0F) {
            ((PlanItemViewHolder)view.getTag()).price.setVisibility(View.INVISIBLE);
            ((PlanItemViewHolder)view.getTag()).unitPrice.setVisibility(View.INVISIBLE);
            ((PlanItemViewHolder)view.getTag()).errorLayout.setVisibility(View.VISIBLE);
        } else {
            ((PlanItemViewHolder)view.getTag()).errorLayout.setVisibility(View.GONE);
            ((PlanItemViewHolder)view.getTag()).price.setVisibility(View.VISIBLE);
            ((PlanItemViewHolder)view.getTag()).unitPrice.setVisibility(View.VISIBLE);
            ((PlanItemViewHolder)view.getTag()).price.setText(MiscUtils.formatCost(context, plan));
            TextView unitPriceView = ((PlanItemViewHolder)view.getTag()).unitPrice;
            // Unit price text is built only when MiscUtils.hasCost(plan) is true. Otherwise the field is
            // cleared to null.
            if(MiscUtils.hasCost(plan)) {
                Object formatted;
                // Positive cost shows a currency amount with the currency prefix, while zero or
                // negative cost shows a plain decimal with the point labels. CODE_4 picks the
                // per-day label and any other type the per-unit label, so cost 5 on a CODE_4 plan
                // uses label_day_price.
                if(plan.cost > 0.0F) {
                    if(plan.planType == Plan.CODE_4) {
                        text = context.getString(R.string.label_day_price);
                        formatted = CommonUtils.formatWithPrefix(plan.currencyCode, plan.unitPrice);
                        text = String.format(text, new Object[]{formatted});
                    } else {
                        text = context.getString(R.string.label_unit_price);
                        formatted = CommonUtils.formatWithPrefix(plan.currencyCode, plan.unitPrice);
                        text = String.format(text, new Object[]{formatted});
                    }
                } else if(plan.planType == Plan.CODE_4) {
                    text = context.getString(R.string.label_day_point);
                    formatted = CommonUtils.formatDecimal(plan.unitPrice);
                    text = String.format(text, new Object[]{formatted});
                } else {
                    text = context.getString(R.string.label_unit_point);
                    formatted = CommonUtils.formatDecimal(plan.unitPrice);
                    text = String.format(text, new Object[]{formatted});
                }
            } else {
                text = null;
            }

            // Visibility is decided by isChargeable after the text is set, so a chargeable plan
            // for which hasCost is false shows an empty unit price.
            unitPriceView.setText(text);
            ((PlanItemViewHolder)view.getTag()).unitPrice.setVisibility(plan.isChargeable()?View.VISIBLE:View.INVISIBLE);
        }

        // Quality 0 is raised to 1 so it maps to ic_quality_1; other values are used as they are,
        // so 3 gives ic_quality_3.
        if(plan.quality == 0) {
            ++plan.quality;
        }

        int qualityResId = this.activity.getResources().getIdentifier("ic_quality_" + plan.quality, "drawable", this.activity.getPackageName());
        ((PlanItemViewHolder)view.getTag()).qualityIndicator.setImageResource(qualityResId);
        // Signaling type 0 defaults to 3, giving the drawable name icon_plan3g; type 4 gives
        // icon_plan4g.
        if(plan.signalingType == 0) {
            plan.signalingType = 3;
        }

        int signalResId = this.activity.getResources().getIdentifier("icon_plan" + plan.signalingType + "g", "drawable", this.activity.getPackageName());
        ((PlanItemViewHolder)view.getTag()).signalTypeIndicator.setImageResource(signalResId);
        // The operator image is resized to the quality icon's intrinsic size so both indicators
        // match. If no ic_quality drawable matched, qualityResId is 0 and getDrawable throws
        // Resources.NotFoundException.
        Drawable qualityDrawable = this.activity.getResources().getDrawable(qualityResId);
        int width = qualityDrawable.getIntrinsicWidth();
        int height = qualityDrawable.getIntrinsicHeight();
        // text is reused here for the operator image URL; a null or empty URL hides the indicator
        // but keeps its space.
        text = Operator.getImageUrl(context, plan.operatorId);
        if(text != null && !text.equals("")) {
            ((PlanItemViewHolder)view.getTag()).vasIndicator.setVisibility(View.VISIBLE);
            // Picasso loads the image asynchronously and sets it on the view once it is ready.
            Picasso.get().load(text).resize(width, height).into(((PlanItemViewHolder)view.getTag()).vasIndicator);
        } else {
            ((PlanItemViewHolder)view.getTag()).vasIndicator.setVisibility(View.INVISIBLE);
        }

        if("CTM_Production_Platform".equals("Advertising_Platform")) {
            ((PlanItemViewHolder)view.getTag()).vasIndicator.setVisibility(View.INVISIBLE);
            ((PlanItemViewHolder)view.getTag()).planDesc.setText("");
        }

        ((PlanItemViewHolder)view.getTag()).testLayout.setVisibility(View.GONE);
    }
}
