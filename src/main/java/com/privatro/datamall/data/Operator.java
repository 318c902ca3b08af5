/*
 * Reads operator rows from the provider's operators table. getImageUrl looks up the image column
 * of one operator by id, and getAll maps every row into an Operator bean, filling public and
 * private fields alike.
 */
package com.privatro.datamall.data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * Java Bean representing a cursor row from the Operators table.
 */
public final class Operator {
    public int operatorId;
    public String operatorName;
    private int countryCode;
    private String image;
    public String mcc;
    public String mncs;
    private long timestamp;

    /**
     * Returns the image column of the first row whose operatorid matches, or null when no row
     * matches; the id is passed as a bound argument.
     */
    public static String getImageUrl(Context context, int operatorId) {
        new StringBuilder("HANDLER   >> getImageURL - operatorId:").append(operatorId);
        final Cursor cursor = context.getContentResolver().query(OperatorContract.CONTENT_URI,
                null,
                "operatorid = ?",
                new String[]{String.valueOf(operatorId)},
                null);
        if (cursor.moveToFirst()) {
            String image = cursor.getString(cursor.getColumnIndex("image"));
            return image;
        }
        return null;
    }

    public static ArrayList<Operator> getAll(Context context) {
        ArrayList<Operator> operators = new ArrayList<Operator>();
        // No selection or sort order is given, so rows arrive in the provider's default order.
        final Cursor cursor = context.getContentResolver().query(OperatorContract.CONTENT_URI, null, null, null, null);
        // An empty table makes getAll return null rather than an empty list, so callers must check
        // for null before iterating.
        if (cursor.moveToFirst()) {
            Operator operator;
            do {
                operator = new Operator();
                operator.operatorId = cursor.getInt(cursor.getColumnIndex("operatorid"));
                operator.operatorName = cursor.getString(cursor.getColumnIndex("operatorname"));
                operator.countryCode = cursor.getInt(cursor.getColumnIndex("countryCode"));
                operator.image = cursor.getString(cursor.getColumnIndex("image"));
                operator.mcc = cursor.getString(cursor.getColumnIndex("mcc"));
                operator.mncs = cursor.getString(cursor.getColumnIndex("mncs"));
                // The timestamp is read with getLong, so the full 64-bit column value is kept.
                operator.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));

                operators.add(operator);
            } while (cursor.moveToNext());
        } else return null;

        cursor.close();
        return operators;
    }
}
