/*
 * Feeds country rows from a database Cursor into a RecyclerView for PlanFilterCountryCTMActivity.
 * The cursor is set through swapCursor, and while it is null the list reports zero items. Each
 * bind moves the cursor to the row and stores the row's ISO code on the holder for the click
 * handler. It then shows a bundled flag drawable or, when none exists, loads a remote flag image
 * with Picasso.
 */
package com.privatro.datamall.page.browsing;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppUtils;

public final class CountryAdapter extends RecyclerView.Adapter {

    private PlanFilterCountryCTMActivity activity;

    private Context context;

    private Cursor cursor = null;


    public CountryAdapter(PlanFilterCountryCTMActivity activity1, Activity context1, Cursor cursor1) {
        activity = activity1;
        context = context1;
    }


    /**
     * Returns the replaced cursor so the caller can close it, or null when the same cursor is
     * passed again and nothing was replaced.
     */
    public final Cursor swapCursor(Cursor cursor) {
        if (this.cursor == cursor) {
            return null;
        }
        Cursor tempCursor = this.cursor;
        this.cursor = cursor;
        if (cursor != null) {
            notifyDataSetChanged();
        }
        return tempCursor;
    }


    @Override
    public final int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CountryViewHolder countryViewHolder = (CountryViewHolder) viewHolder;
        // Holder position i maps directly to cursor row i, so the cursor must be positioned before
        // any column is read.
        cursor.moveToPosition(i);
        String countryIso = cursor.getString(cursor.getColumnIndex("countryiso"));
        countryViewHolder.countryIso = countryIso;
        // The lower-cased ISO code is used for both the local drawable lookup and the remote URL;
        // temp_large shows while the image loads and if loading fails.
        Drawable imageDrawable = AppUtils.getCountryDrawable(activity, countryIso.toLowerCase());
        if (imageDrawable != null) {
            countryViewHolder.flagView.setImageDrawable(imageDrawable);
        } else {
            com.squareup.picasso.Picasso.get()
                    .load(AppUtils.getCountryImageUrl(countryIso.toLowerCase()))
                    .placeholder(R.drawable.temp_large)
                    .error(R.drawable.temp_large)
                    .into(countryViewHolder.flagView);
        }
        // Either name view may be absent from the inflated layout, and a missing one is skipped.
        if (countryViewHolder.nameZhView != null) {
            countryViewHolder.nameZhView.setText(cursor.getString(cursor.getColumnIndex("countryname")));
        }
        if (countryViewHolder.nameEnView != null) {
            countryViewHolder.nameEnView.setText(cursor.getString(cursor.getColumnIndex("englishname")));
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_all_country_ctm, viewGroup, false);
        return new CountryViewHolder(activity, view);
    }
}
