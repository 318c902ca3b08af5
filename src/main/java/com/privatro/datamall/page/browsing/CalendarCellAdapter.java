package com.privatro.datamall.page.browsing;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.roomorama.caldroid.CaldroidGridAdapter;

import java.util.Map;

import hirondelle.date4j.DateTime;

public final class CalendarCellAdapter extends CaldroidGridAdapter {
    public CalendarCellAdapter(Context context, int i, int i2, Map<String, Object> hashMap, Map<String, Object> hashMap2) {
        super(context, i, i2, hashMap, hashMap2);
    }

    /**
     * Every path sets both the text colour and the background, so a recycled view keeps nothing
     * from its previous date.
     */
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        if (view == null) {
            view = layoutInflater.inflate(R.layout.custom_cell, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.tv1);
        DateTime dateTime = this.datetimeList.get(i);
        boolean enabled;
        boolean notSelected = true;
        // Dates outside the min/max range or in the disabled list are greyed out
        if (this.minDateTime != null && dateTime.lt(this.minDateTime) || this.maxDateTime != null && dateTime.gt(this.maxDateTime)
                || this.disableDates != null && this.disableDates.indexOf(dateTime) != -1) {
            textView.setTextColor(ContextCompat.getColor(this.context, R.color.caldroid_darker_gray));
            view.setBackgroundResource(R.drawable.disable_cell);
            // A disabled cell equal to getToday() keeps a red border on its grey background.
            if (dateTime.equals(getToday())) {
                view.setBackgroundResource(R.drawable.red_border_gray_bg);
            }
            enabled = false;
        } else {
            textView.setTextColor(ContextCompat.getColor(this.context, R.color.caldroid_black));
            enabled = true;
        }
        // A cell in selectedDates is painted blue even if it is disabled, and then skips the enabled
        // styling below.
        if (this.selectedDates != null && this.selectedDates.indexOf(dateTime) != -1) {
            view.setBackgroundResource(R.drawable.background_round_corner_blue_cell);
            notSelected = false;
        }
        if (enabled && notSelected) {
            // An enabled, unselected cell equal to getToday() gets a red border. All other such cells get
            // cell_bg.
            view.setBackgroundResource(dateTime.equals(getToday()) ? R.drawable.red_border : R.drawable.cell_bg);
        }
        textView.setText(new StringBuilder().append(dateTime.getDay()).toString());
        return view;
    }
}
