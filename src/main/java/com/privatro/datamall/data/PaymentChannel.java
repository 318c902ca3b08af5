/*
 * Describes a payment channel and loads one by id from the payment channel table. load maps the
 * first matching row, turning the comma-separated supportcurrency column into a list; when the
 * provider returns no cursor or no rows, it builds a fallback object instead of returning null.
 */
package com.privatro.datamall.data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class PaymentChannel {
    public int paychannelId;
    public String description;
    public List<String> supportCurrencies;
    /**
     * Copied as an int from the isdefault column; no conversion to boolean is made.
     */
    public int isDefault;
    public String enterpriseId;

    public static PaymentChannel load(Context context, int paychannelId) {
        final Cursor cursor = context.getContentResolver().query(
                PaymentChannelContract.CONTENT_URI,
                null,
                String.format("%s = ? ", "paychannelid"),
                new String[]{String.valueOf(paychannelId)},
                null);

        // A null cursor or zero rows skips to the fallback below; null is returned only when rows
        // are counted yet moveToFirst fails.
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                PaymentChannel result = new PaymentChannel();
                result.paychannelId = cursor.getInt(cursor.getColumnIndex("paychannelid"));
                result.description = cursor.getString(cursor.getColumnIndex("paychanneldesc"));
                result.supportCurrencies = new ArrayList<String>();
                String str = cursor.getString(cursor.getColumnIndex("supportcurrency"));
                if (str != null) {
                    // Example: "HKD,USD" becomes [HKD, USD]; an empty string becomes a single
                    // empty entry.
                    String[] currencyCodes = str.split(",");
                    for (String currency : currencyCodes) {
                        if (currency != null) {
                            result.supportCurrencies.add(currency);
                        }
                    }
                }
                result.isDefault = cursor.getInt(cursor.getColumnIndex("isdefault"));
                result.enterpriseId = cursor.getString(cursor.getColumnIndex("enterpriseId"));
                cursor.close();
                return result;
            }
            return null;
        }

        // Fallbacks for ids 0, 1 and 2 each list HKD then USD with a fixed description; id 1
        // yields a paychannelId of 0. Any other id gets a bare object: paychannelId 0, null
        // supportCurrencies and description, isDefault 0.
        PaymentChannel dummy = new PaymentChannel();
        switch (paychannelId) {
            case 0:
                dummy.paychannelId = 0;
                dummy.supportCurrencies = new ArrayList<>();
                dummy.supportCurrencies.add("HKD");
                dummy.supportCurrencies.add("USD");
                dummy.description = "??";
                break;
            case 1:
                dummy.paychannelId = 0;
                dummy.supportCurrencies = new ArrayList<>();
                dummy.supportCurrencies.add("HKD");
                dummy.supportCurrencies.add("USD");
                dummy.description = "???";
                break;
            case 2:
                dummy.paychannelId = 2;
                dummy.supportCurrencies = new ArrayList<>();
                dummy.supportCurrencies.add("HKD");
                dummy.supportCurrencies.add("USD");
                dummy.description = "????";
                break;
        }

        return dummy;
    }
}
