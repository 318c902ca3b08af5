/*
 * Returns the tapped currency to PlanCurrencyActivity's caller as the currency extra with
 * RESULT_OK, then closes the screen.
 */
package com.privatro.datamall.page.browsing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;

final class CurrencyItemClickListener implements AdapterView.OnItemClickListener {

    private PlanCurrencyActivity activity;


    CurrencyItemClickListener(PlanCurrencyActivity activity1) {
        activity = activity1;
    }


    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The value is the visible text of tv_select_currency, so the label the row shows is
        // exactly what the caller receives.
        intent.putExtra("currency", ((TextView) view.findViewById(R.id.tv_select_currency)).getText().toString());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
