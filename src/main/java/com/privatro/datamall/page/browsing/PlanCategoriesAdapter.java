/*
 * Supplies the rows of a plan-category list. Row 0 is a header offering All, Popular and
 * Promotion, and each later row shows one enterprise from Enterprise.getEnterprises. The header's
 * click listeners write a PlanCategory into the owning activity and then call
 * PlanCategoriesActivity.returnSelectedCategory. Drawing the header reads the activity's
 * homePageMode, purchaseMode, hasCountryFilter and shouldOpenPlanList, and can write the
 * activity's prefs.
 */
package com.privatro.datamall.page.browsing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.data.Enterprise;

import java.util.ArrayList;

public final class PlanCategoriesAdapter extends ArrayAdapter<String> {
    /**
     * Loaded once in the constructor; list position p shows entry p - 1.
     */
    private ArrayList<Enterprise> categories;
    final PlanCategoriesActivity activity;

    public PlanCategoriesAdapter(PlanCategoriesActivity planCategoriesActivity, Context context, int i) {
        super(context, R.layout.list_item_sns_availabile_binding);
        this.activity = planCategoriesActivity;
        this.categories = Enterprise.getEnterprises(context);
    }

    @Override
    public final int getCount() {
        // One extra row for the header, e.g. 3 enterprises give 4 rows.
        return this.categories.size() + 1;
    }

    @Override
    public final int getItemViewType(int i) {
        // Type 0 is used only for the header row. Because getViewTypeCount returns 2, ListView
        // hands back a recycled view of the same type, so each branch below can reuse convertView
        // as it is.
        return i == 0 ? 0 : 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        ArrayList<Enterprise> enterpriseImages = this.categories;
        if (getItemViewType(position) != 0) {
            if (view == null) {
                view = layoutInflater.inflate(R.layout.list_item_sns_availabile_binding, null);
            }
            BindingViewHolder bindingViewHolder = new BindingViewHolder(this, view);
            // Example: position 2 shows the name of categories.get(1) followed by the
            // category_enterprise string.
            bindingViewHolder.bindingName.setText(this.categories.get(position - 1).enterpriseName + " " + this.activity.getString(R.string.category_enterprise));
            // The row's tag is its Enterprise object, not the holder.
            view.setTag(this.categories.get(position - 1));
            // Scans the list for the first entry with this row's enterpriseId and loads its image
            // with Picasso, showing the placeholder while loading and on error.
            for (Enterprise enterprise : enterpriseImages) {
                if (enterprise.enterpriseId.equals(this.categories.get(position - 1).enterpriseId)) {
                    com.squareup.picasso.Picasso.get().load(enterprise.image).placeholder(R.drawable.ic_enterprise_placeholder_en).error(R.drawable.ic_enterprise_placeholder_en).into(bindingViewHolder.avatar);
                    break;
                }
            }
        } else {
            if (view == null) {
                view = layoutInflater.inflate(R.layout.list_item_plan_category, null);
            }
            // The popular and recommend rows are hidden on every bind, and ll_all keeps its layout
            // visibility.
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_popular_area);
            linearLayout.setVisibility(View.GONE);
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.ll_recommend_region);
            linearLayout2.setVisibility(View.GONE);
            ((LinearLayout) view.findViewById(R.id.ll_all)).setOnClickListener(new AllCategoryClickListener(this));
            linearLayout.setOnClickListener(new PopularCategoryClickListener(this));
            linearLayout2.setOnClickListener(new PromotionCategoryClickListener(this));
            // In purchase mode outside the home page, with a country filter, or when
            // shouldOpenPlanList is set, both rows are hidden again. The goPlanListAfterPayment
            // preference is then written false with a synchronous commit, and commit's boolean
            // result is stored in shouldOpenPlanList.
            if ((!this.activity.homePageMode && this.activity.purchaseMode) || this.activity.hasCountryFilter || this.activity.shouldOpenPlanList) {
                linearLayout.setVisibility(View.GONE);
                linearLayout2.setVisibility(View.GONE);
                this.activity.shouldOpenPlanList = this.activity.prefs.edit().putBoolean("goPlanListAfterPayment", false).commit();
            }
        }
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }
}
