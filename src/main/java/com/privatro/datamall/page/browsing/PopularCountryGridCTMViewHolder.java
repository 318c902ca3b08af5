package com.privatro.datamall.page.browsing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;

/**
 * Holds the views of one popular-country grid cell and the ISO code of the row bound to it. It
 * registers the click listener that opens that country's plans.
 */
public final class PopularCountryGridCTMViewHolder extends RecyclerView.ViewHolder {
    final PopularCountryGridCTMActivity activity;
    /**
     * Starts as "" until onBindViewHolder sets it.
     */
    String countryIso;
    ImageView flagView;
    TextView nameEnView;
    TextView nameZhView;

    public PopularCountryGridCTMViewHolder(PopularCountryGridCTMActivity popularCountryGridCTMActivity, View view) {
        super(view);
        this.countryIso = "";
        this.activity = popularCountryGridCTMActivity;
        this.flagView = (ImageView) view.findViewById(R.id.iv_countrybg);
        this.nameZhView = (TextView) view.findViewById(R.id.countryNameZh);
        this.nameEnView = (TextView) view.findViewById(R.id.countryNameEn);
        // One listener is made per holder. It reads countryIso from the holder when clicked, so
        // recycled cells stay correct.
        view.setOnClickListener(new PopularCountryGridCTMItemClickListener(this, this.activity));
    }
}
