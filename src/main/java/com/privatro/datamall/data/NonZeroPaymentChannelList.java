/*
 * Loads payment channel rows from the provider into this list on construction, leaving out any row
 * whose paychannelid is 0. The constructor calls populate once, which clears the list, queries
 * PaymentChannelContract.CONTENT_URI and turns each row into a PaymentChannel, splitting its
 * comma-separated currency column into a list.
 */
package com.privatro.datamall.data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * List of the payment channels whose id is not 0.
 */
public final class NonZeroPaymentChannelList extends ArrayList<PaymentChannel> {

    public NonZeroPaymentChannelList(Context context) {
        populate(context);
    }

    private void populate(Context context) {
        this.clear();
        final String where = "";
        boolean isWhereEmpty = where.isEmpty();

        // When isWhereEmpty holds, the selection excludes paychannelid 0 through a bound argument,
        // so a row with id 0 never enters the list; both branches use the same URI.
        final Cursor cursor = context.getContentResolver().
                query(
                        isWhereEmpty ? PaymentChannelContract.CONTENT_URI : PaymentChannelContract.CONTENT_URI,
                        null,
                        isWhereEmpty ? String.format("%s != ? ", "paychannelid") : "paychannelid in ()",
                        isWhereEmpty ? new String[]{"0"} : null,
                        null);
        if (cursor.moveToFirst()) {
            PaymentChannel item;
            do {
                item = new PaymentChannel();
                item.paychannelId = cursor.getInt(cursor.getColumnIndex("paychannelid"));
                item.description = cursor.getString(cursor.getColumnIndex("paychanneldesc"));
                item.supportCurrencies = new ArrayList<String>();
                String str = cursor.getString(cursor.getColumnIndex("supportcurrency"));
                if (str != null) {
                    // Splitting "HKD,USD" yields HKD and USD; "HKD,,USD" also yields an empty
                    // entry between them, while trailing commas add nothing.
                    String[] currencyCodes = str.split(",");
                    for (String currency : currencyCodes) {
                        if (currency != null) {
                            item.supportCurrencies.add(currency);
                        }
                    }
                }
                item.isDefault = cursor.getInt(cursor.getColumnIndex("isdefault"));
                item.enterpriseId = cursor.getString(cursor.getColumnIndex("enterpriseId"));
                this.add(item);
            } while (cursor.moveToNext());
        }
    }
}
