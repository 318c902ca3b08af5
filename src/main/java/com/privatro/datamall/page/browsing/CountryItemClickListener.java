/*
 * Handles a tap on a row of the RecyclerView country list: it returns the row's ISO code as
 * country_filter with RESULT_OK, closes PlanFilterCountryCTMActivity and fades it out.
 */
package com.privatro.datamall.page.browsing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.dmsdk.callback.AuthController;

final class CountryItemClickListener implements View.OnClickListener {

    private CountryViewHolder holder;

    private PlanFilterCountryCTMActivity activity;


    CountryItemClickListener(CountryViewHolder holder, PlanFilterCountryCTMActivity activity1) {
        this.holder = holder;
        activity = activity1;
    }


    @Override
    public final void onClick(View v) {
        if (AuthController.getInstance().isLoggedIn()) {
            AuthController.getInstance().getSession();
        }
        Intent intent = new Intent();
        // countryIso is filled in onBindViewHolder; before any bind it is an empty string.
        intent.putExtra("country_filter", holder.countryIso);
        holder.activity.setResult(Activity.RESULT_OK, intent);
        holder.activity.finish();
        // This runs after finish so that the closing transition uses fades instead of the default
        // animation.
        holder.activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

}
