package com.privatro.datamall.page.browsing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.data.Enterprise;
import com.privatro.datamall.data.EnterpriseBinding;

import java.util.ArrayList;

/**
 * Categories of the purchase page: a header with the popular and promotion choices, then one row
 * per enterprise the user is bound to, whose tag is its Enterprise. The counterpart of
 * PlanCategoriesAdapter, which lists every enterprise.
 */
public final class SnsBindingAdapter extends ArrayAdapter<String> {
    final PlanCategoriesActivity activity;
    private ArrayList<Enterprise> bindings = new ArrayList<Enterprise>();

    public SnsBindingAdapter(PlanCategoriesActivity planCategoriesActivity, Context context, int layout) {
        super(context, layout);
        this.activity = planCategoriesActivity;
        // getEnterpriseBindings gives null when the user has no binding.
        ArrayList<EnterpriseBinding> userBindings = EnterpriseBinding.getEnterpriseBindings(context);
        if (userBindings != null) {
            for (Enterprise enterprise : Enterprise.getEnterprises(context)) {
                for (EnterpriseBinding binding : userBindings) {
                    if (enterprise.enterpriseId.equals(binding.enterpriseId)) {
                        bindings.add(enterprise);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final int getCount() {
        return bindings.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        if (getItemViewType(position) == 0) {
            if (view == null) {
                view = layoutInflater.inflate(R.layout.list_item_plan_category, null);
            }
            // Only the popular and promotion choices have listeners here; each needs its list of
            // countries in the prefs, since the plan query reads it from there.
            view.findViewById(R.id.ll_all).setVisibility(View.GONE);
            View popularArea = view.findViewById(R.id.ll_popular_area);
            popularArea.setOnClickListener(new PopularSortListener(this));
            popularArea.setVisibility(activity.prefs.getString("popular_country", "").isEmpty() ? View.GONE : View.VISIBLE);
            View promotionArea = view.findViewById(R.id.ll_recommend_region);
            promotionArea.setOnClickListener(new PromotionSortListener(this));
            promotionArea.setVisibility(activity.prefs.getString("promote_country", "").isEmpty() ? View.GONE : View.VISIBLE);
            return view;
        }
        if (view == null) {
            view = layoutInflater.inflate(R.layout.list_item_sns_availabile_binding, null);
        }
        SnsBindingViewHolder holder = new SnsBindingViewHolder(this, view);
        Enterprise enterprise = bindings.get(position - 1);
        holder.nameView.setText(enterprise.enterpriseName + " " + activity.getString(R.string.category_enterprise));
        com.squareup.picasso.Picasso.get().load(enterprise.image == null || enterprise.image.isEmpty() ? null : enterprise.image).placeholder(R.drawable.ic_enterprise_placeholder_en).error(R.drawable.ic_enterprise_placeholder_en).into(holder.avatarView);
        // PlanCategoriesItemClickListener reads the Enterprise from the tag.
        view.setTag(enterprise);
        return view;
    }
}
