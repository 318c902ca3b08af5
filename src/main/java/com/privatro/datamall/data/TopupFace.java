/*
 * Reads the first row of the top-up face table into a currency, a last timestamp and a list of
 * amounts. An empty table gives null, and any later rows are ignored.
 */
package com.privatro.datamall.data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class TopupFace {

    public List<Integer> amounts;
    private String currency;
    private long lastTimestamp;

    public static TopupFace getLastTopUpFace(Context context) {
        Cursor query = context.getContentResolver()
                .query(TopupFaceTable.CONTENT_URI, null, null, null, null);
        if (!query.moveToFirst()) {
            query.close();
            return null;
        }
        TopupFace topupFace = new TopupFace();
        topupFace.currency = query.getString(query.getColumnIndexOrThrow("currency"));
        topupFace.lastTimestamp = query.getLong(query.getColumnIndexOrThrow("lastTimestamp"));
        topupFace.amounts = new ArrayList();
        // The amount column is comma-separated, so "10,20,50" becomes [10, 20, 50]; a null column
        // leaves the list empty, and a non-numeric piece throws NumberFormatException.
        String string = query.getString(query.getColumnIndexOrThrow("amount"));
        if (string != null) {
            for (String str : string.split(",")) {
                if (str != null) {
                    topupFace.amounts.add(Integer.valueOf(str));
                }
            }
        }
        query.close();
        return topupFace;
    }
}
