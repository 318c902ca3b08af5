/*
 * A RecyclerView adapter for the popular-country grid that reads rows from a Cursor set through
 * swapCursor. Each bind moves the cursor to the row and fills a PopularCountryGridCTMViewHolder
 * with the ISO code, a flag image and both country names. The ISO code is stored on the holder so
 * that its click listener can send it to the plan list.
 */
package com.privatro.datamall.page.browsing;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppUtils;
import com.squareup.picasso.Picasso;

public final class PopularCountryGridCTMAdapter extends RecyclerView.Adapter {
    private PopularCountryGridCTMActivity activity;
    private Context context;
    /**
     * Starts as null, so the grid is empty until swapCursor supplies data.
     */
    private Cursor cursor = null;

    /**
     * The cursor argument is not stored; rows come only from swapCursor.
     */
    public PopularCountryGridCTMAdapter(PopularCountryGridCTMActivity popularCountryGridCTMActivity, Activity activity, Cursor cursor) {
        this.activity = popularCountryGridCTMActivity;
        this.context = activity;
    }

    /**
     * Returns the previous cursor so the caller can close it. Passing the cursor already held
     * returns null, which tells the caller there is nothing to close.
     */
    public final Cursor swapCursor(Cursor cursor) {
        if (this.cursor == cursor) {
            return null;
        }
        Cursor cursor2 = this.cursor;
        this.cursor = cursor;
        // Only a non-null cursor triggers notifyDataSetChanged. A null cursor makes getItemCount
        // report 0.
        if (cursor != null) {
            notifyDataSetChanged();
        }
        return cursor2;
    }

    @Override
    public final int getItemCount() {
        return this.cursor == null ? 0 : this.cursor.getCount();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PopularCountryGridCTMViewHolder popularCountryGridCTMViewHolder = (PopularCountryGridCTMViewHolder) viewHolder;
        // The cursor must be on row i before any column is read. Rows read the countryiso,
        // countryname and englishname columns.
        this.cursor.moveToPosition(i);
        String string = this.cursor.getString(this.cursor.getColumnIndex("countryiso"));
        // Stored per bind, so a recycled holder carries the code of the row it shows now.
        popularCountryGridCTMViewHolder.countryIso = string;
        // A bundled flag is used first. If none is found, the image is loaded by Picasso from
        // buildCountryImageUrl, with temp_large passed to both placeholder and error.
        Drawable loadCountryFlag = AppUtils.getCountryDrawable(this.activity, string.toLowerCase());
        // A flag drawable found through AppUtils.getCountryDrawable is used first; otherwise
        // Picasso loads one from the URL that AppUtils.getCountryImageUrl returns.
        if (loadCountryFlag != null) {
            popularCountryGridCTMViewHolder.flagView.setImageDrawable(loadCountryFlag);
        } else {
            Picasso.get().load(AppUtils.getCountryImageUrl(string.toLowerCase())).placeholder(R.drawable.temp_large).error(R.drawable.temp_large).into(popularCountryGridCTMViewHolder.flagView);
        }
        // findViewById returns null when the inflated layout lacks this view, so each name is set
        // only if its view exists.
        if (popularCountryGridCTMViewHolder.nameZhView != null) {
            popularCountryGridCTMViewHolder.nameZhView.setText(this.cursor.getString(this.cursor.getColumnIndex("countryname")));
        }
        if (popularCountryGridCTMViewHolder.nameEnView != null) {
            popularCountryGridCTMViewHolder.nameEnView.setText(this.cursor.getString(this.cursor.getColumnIndex("englishname")));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated against the parent without attaching it, so it takes the
        // RecyclerView's layout params while RecyclerView adds it itself.
        return new PopularCountryGridCTMViewHolder(this.activity, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_all_country_ctm, viewGroup, false));
    }
}
