/*
 * Loads every payment channel row into this list on construction and lets callers ask whether a
 * channel with id 0 is among them. populate clears the list, queries the table and converts each
 * row the same way PaymentChannel.load does, splitting the currency column on commas.
 */
package com.privatro.datamall.data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public final class PaymentChannelList extends ArrayList<PaymentChannel> {

    public PaymentChannelList(Context context) {
        populate(context);
    }

    private void populate(Context context) {
        this.clear();
        final String where = "";
        boolean isWhereEmpty = where.isEmpty();
        // When isWhereEmpty holds, both selection and arguments are null, so all rows are
        // returned, including one with id 0.
        final Cursor cursor = context.getContentResolver().
                query(
                        isWhereEmpty ? PaymentChannelContract.CONTENT_URI : PaymentChannelContract.CONTENT_URI,
                        null,
                        isWhereEmpty ? null : "paychannelid in ()",
                        null,
                        null);
        // An empty result leaves the list empty; the constructor cannot hand back null.
        if (cursor.moveToFirst()) {
            PaymentChannel item;
            do {
                item = new PaymentChannel();
                item.paychannelId = cursor.getInt(cursor.getColumnIndex("paychannelid"));
                item.description = cursor.getString(cursor.getColumnIndex("paychanneldesc"));
                item.supportCurrencies = new ArrayList<String>();
                String str = cursor.getString(cursor.getColumnIndex("supportcurrency"));
                if (str != null) {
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

    /**
     * Linear scan that stops at the first channel with id 0; an empty list gives false.
     */
    public final boolean containsZeroId() {
        for (PaymentChannel channel : this) {
            if (channel.paychannelId == 0) {
                return true;
            }
        }
        return false;
    }
}
