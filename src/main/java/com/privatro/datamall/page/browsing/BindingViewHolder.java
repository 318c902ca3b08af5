/*
 * Holds the avatar image and name text views of one enterprise row so PlanCategoriesAdapter can
 * fill them.
 */
package com.privatro.datamall.page.browsing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;

final class BindingViewHolder extends RecyclerView.ViewHolder {
    private PlanCategoriesAdapter adapter;
    ImageView avatar;
    TextView bindingName;

    /**
     * Both views are found inside the given row, which must come from the binding row layout or
     * the fields end up null.
     */
    public BindingViewHolder(PlanCategoriesAdapter planCategoriesAdapter, View view) {
        super(view);
        this.adapter = planCategoriesAdapter;
        this.avatar = (ImageView) view.findViewById(R.id.iv_snsAvaBinding);
        this.bindingName = (TextView) view.findViewById(R.id.tv_binding_name);
    }
}
