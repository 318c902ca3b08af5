package com.privatro.datamall.page.browsing;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.roomorama.caldroid.CaldroidGridAdapter;

import java.util.HashMap;

import b.a.a_2;

public final class CalendarCellAdapter extends CaldroidGridAdapter {
    public CalendarCellAdapter(Context context, int i, int i2, HashMap<String, Object> hashMap, HashMap<String, Object> hashMap2) {
        super(context, i, i2, hashMap, hashMap2);
    }

    /**
     * Every path sets both the text colour and the background, so a recycled view keeps nothing
     * from its previous date.
     */
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) this.b.getSystemService("layout_inflater");
        if (view == null) {
            view = layoutInflater.inflate(R.layout.custom_cell, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.tv1);
        a_2 dateTime = this.a.get(i);
        boolean enabled;
        boolean notSelected = true;
        // Dates outside the min/max range or in the disabled list are greyed out
        if (this.e != null && dateTime.a(this.e) || this.f != null && dateTime.b(this.f)
                || this.c != null && this.c.indexOf(dateTime) != -1) {
            textView.setTextColor(ContextCompat.c(this.b, R.color.caldroid_darker_gray));
            view.setBackgroundResource(R.drawable.disable_cell);
            // A disabled cell equal to d() keeps a red border on its grey background.
            if (dateTime.equals(d())) {
                view.setBackgroundResource(R.drawable.red_border_gray_bg);
            }
            enabled = false;
        } else {
            textView.setTextColor(ContextCompat.c(this.b, R.color.caldroid_black));
            enabled = true;
        }
        // A cell in this.d is painted blue even if it is disabled, and then skips the enabled
        // styling below.
        if (this.d != null && this.d.indexOf(dateTime) != -1) {
            view.setBackgroundResource(R.drawable.background_round_corner_blue_cell);
            notSelected = false;
        }
        if (enabled && notSelected) {
            // An enabled, unselected cell equal to d() gets a red border. All other such cells get
            // cell_bg.
            view.setBackgroundResource(dateTime.equals(d()) ? R.drawable.red_border : R.drawable.cell_bg);
        }
        textView.setText(new StringBuilder().append(dateTime.c()).toString());
        return view;
    }
}
