/*
 * Caches the avatar image and name text views of one SnsBindingAdapter row, so binding needs no
 * repeated findViewById lookups.
 */
package com.privatro.datamall.page.browsing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;

final class SnsBindingViewHolder extends RecyclerView.ViewHolder {

    private SnsBindingAdapter holder;
    ImageView avatarView;
    TextView nameView;


    public SnsBindingViewHolder(SnsBindingAdapter holder, View itemView) {
        super(itemView);
        this.holder = holder;
        avatarView = (ImageView) itemView.findViewById(R.id.iv_snsAvaBinding);
        nameView = (TextView) itemView.findViewById(R.id.tv_binding_name);
    }

}
