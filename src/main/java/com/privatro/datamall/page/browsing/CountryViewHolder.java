/*
 * Holds one country row of the RecyclerView list: it looks up the flag view and the two name views
 * once and attaches the click listener that returns the row's countryIso.
 */
package com.privatro.datamall.page.browsing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;

public final class CountryViewHolder extends RecyclerView.ViewHolder {

    final PlanFilterCountryCTMActivity activity;

    /**
     * Starts empty and is overwritten on each bind, so a recycled holder carries the code of the
     * row it currently shows.
     */
    String countryIso = "";

    ImageView flagView;

    TextView nameZhView;

    TextView nameEnView;


    public CountryViewHolder(PlanFilterCountryCTMActivity activity1, View itemView) {
        super(itemView);
        activity = activity1;
        flagView = (ImageView) itemView.findViewById(R.id.iv_countrybg);
        nameZhView = (TextView) itemView.findViewById(R.id.countryNameZh);
        nameEnView = (TextView) itemView.findViewById(R.id.countryNameEn);
        itemView.setOnClickListener(new CountryItemClickListener(this, activity1));
    }

}
