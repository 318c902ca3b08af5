package com.privatro.datamall.page.browsing;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.dmsdk.callback.AuthController;

/**
 * Handles a tap on a popular-country grid cell. It starts PlanListActivity for that single
 * country, with the cell's Chinese name and the ISO code held on the holder, using a fade
 * transition.
 */
final class PopularCountryGridCTMItemClickListener implements View.OnClickListener {
    private PopularCountryGridCTMViewHolder holder;
    private PopularCountryGridCTMActivity activity;

    PopularCountryGridCTMItemClickListener(PopularCountryGridCTMViewHolder ctmViewHolder, PopularCountryGridCTMActivity popularCountryGridCTMActivity) {
        this.holder = ctmViewHolder;
        this.activity = popularCountryGridCTMActivity;
    }

    @Override
    public final void onClick(View view) {
        if (AuthController.getInstance().isLoggedIn()) {
            AuthController.getInstance().getSession();
        }
        Intent intent = new Intent(this.holder.activity, PlanListActivity.class);
        // view is the item root that the holder registered this listener on, so countryNameZh is
        // searched inside the tapped cell.
        intent.putExtra("country_name", ((TextView) view.findViewById(R.id.countryNameZh)).getText().toString());
        // The holder's countryIso is read at click time, so it matches whatever row the holder was
        // last bound to.
        intent.putExtra("country_filter", this.holder.countryIso);
        intent.putExtra("category", PlanCategory.SINGLE_COUNTRY.ordinal());
        intent.putExtra("isPurchasePage", true);
        // The plan list is started directly, not returned as a result.
        this.holder.activity.startActivity(intent);
        this.holder.activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
