/*
 * Builds and shows the set of currencies that the payment channels from PaymentChannelList can
 * take. The channel with id 0 adds only the session's currency, and only when that channel
 * supports it. Every other channel adds all of its supported currencies. The set removes
 * duplicates, so the list shows each currency once, in hash order rather than channel order.
 */
package com.privatro.datamall.page.browsing;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseActivity;
import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.data.PaymentChannel;
import com.privatro.datamall.data.PaymentChannelList;
import com.privatro.dmsdk.callback.AuthController;
import com.statusbar.tint.StatusBarTinter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Displays the currencies supported by the payment channels.
 */

public class PlanCurrencyActivity extends BaseActivity {

    private ImageView closeButton;
    private ListView currencyList;
    /**
     * A HashSet drops duplicate currency codes, and its iteration order, which the list shows, is
     * unspecified.
     */
    private Set<String> selectedCurrencies = new HashSet<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_currency);
        closeButton = (ImageView) findViewById(R.id.iv_plancurrency_close);
        currencyList = (ListView) findViewById(R.id.list);
        StatusBarTinter.getInstance().setAlpha(80).setColor(Color.parseColor("#3E4D59")).apply(this);

        closeButton.setOnClickListener(new CloseClickListener(this));

        currencyList.setOnItemClickListener(new CurrencyItemClickListener(this));

        ArrayList<PaymentChannel> paypalList = new PaymentChannelList(this);
        for (int i = 0; i < paypalList.size(); i++) {
            // For example, if channel 0 supports USD and EUR and the session uses EUR, only EUR is
            // added. A channel with id 2 supporting USD and JPY then adds both, giving EUR, USD
            // and JPY in any order. If the session currency is not supported, channel 0 adds
            // nothing.
            if (paypalList.get(i).paychannelId == 0) {
                // from this channel only the session's currency, if supported
                if (paypalList.get(i).supportCurrencies.contains(AuthController.getInstance().getSession().getCurrency())) {
                    List<String> homeCurrencyId = new ArrayList<String>();
                    homeCurrencyId.add(AuthController.getInstance().getSession().getCurrency());
                    selectedCurrencies.addAll(homeCurrencyId);
                }
            } else {
                selectedCurrencies.addAll(paypalList.get(i).supportCurrencies);
            }
        }

        AppLog.getInstance();
        AppLog.logWarning("PlanCurrencyActivity", "currency: " + selectedCurrencies);

        // The array is sized to the set, so toArray fills it in place.
        String[] currencyArray = new String[selectedCurrencies.size()];
        currencyList.setAdapter(new ArrayAdapter<Object>(this, R.layout.list_item_currency, R.id.tv_select_currency, selectedCurrencies.toArray(currencyArray)));
    }

}
