/*
 * Loads every row of the enterprise table into Enterprise objects, splitting the comma-separated
 * currency column into a list. An empty table gives an empty list, not null.
 */
package com.privatro.datamall.data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class Enterprise {

    public String enterpriseId;
    public String enterpriseName;
    public String image;
    private List<String> currencies;
    private int payChannelId;
    private String payChannelDesc;

    public static ArrayList<Enterprise> getEnterprises(Context context) {
        ArrayList<Enterprise> arrayList = new ArrayList();
        Cursor query = context.getContentResolver()
                .query(EnterpriseTable.CONTENT_URI, null, null, null, null);
        if (query.moveToFirst()) {
            do {
                Enterprise enterprise = new Enterprise();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // instead of returning -1.
                enterprise.enterpriseId = query
                        .getString(query.getColumnIndexOrThrow("enterpriseid"));
                enterprise.payChannelId = query.getInt(query.getColumnIndexOrThrow("paychannelid"));
                enterprise.payChannelDesc = query
                        .getString(query.getColumnIndexOrThrow("paychanneldesc"));
                enterprise.image = query.getString(query.getColumnIndexOrThrow("image"));
                enterprise.enterpriseName = query
                        .getString(query.getColumnIndexOrThrow("enterprisename"));
                // For example "USD,EUR" yields [USD, EUR]; split drops trailing empty strings, so
                // "USD," yields just [USD].
                String[] currencyCodes = query.getString(query.getColumnIndexOrThrow("currency")).split(",");
                enterprise.currencies = new ArrayList<>();
                for (String add : currencyCodes)
                    enterprise.currencies.add(add);
                arrayList.add(enterprise);
            } while (query.moveToNext());
        }
        // The cursor is closed once the loop ends, including when the table was empty.
        if (query != null && !query.isClosed()) {
            query.close();
        }
        return arrayList;
    }
}
