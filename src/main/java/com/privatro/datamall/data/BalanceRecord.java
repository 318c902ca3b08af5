/*
 * Maps one row of the balance usage table into a record, and looks a record up by transaction id
 * through the content resolver.
 */
package com.privatro.datamall.data;

import android.content.Context;
import android.database.Cursor;

public final class BalanceRecord {

    public long date;
    public int reason;
    public float refund;
    public float topup;
    public String transactionId;
    public float usedAmount;
    public String storedCardMask;
    public int paychannelId;

    /**
     * Reads from the cursor's current row, so the caller must move it onto a row first; columns
     * are looked up by name, such as "paychannelid" and "storedcardmask" in lower case.
     */
    public static BalanceRecord fromCursor(Cursor cursor) {
        BalanceRecord balanceRecord = new BalanceRecord();
        balanceRecord.transactionId = cursor.getString(cursor.getColumnIndex("transactionId"));
        balanceRecord.date = cursor.getLong(cursor.getColumnIndex("date"));
        balanceRecord.reason = cursor.getInt(cursor.getColumnIndex("reason"));
        balanceRecord.refund = cursor.getFloat(cursor.getColumnIndex("refund"));
        balanceRecord.topup = cursor.getFloat(cursor.getColumnIndex("topup"));
        balanceRecord.usedAmount = cursor.getFloat(cursor.getColumnIndex("usedAmount"));
        balanceRecord.paychannelId = cursor.getInt(cursor.getColumnIndex("paychannelid"));
        balanceRecord.storedCardMask = cursor.getString(cursor.getColumnIndex("storedcardmask"));
        return balanceRecord;
    }

    public static BalanceRecord findByTxId(Context context, String str) {
        Cursor query = context.getContentResolver()
                .query(BalanceUsageTable.CONTENT_URI, null, String.format("%s = ? ",
                        new Object[]{"transactionId"}), new String[]{str}, null);
        new StringBuilder("HANDLER   >> getBalanceRecordByTxId cursor").append(query);
        // Only the first match is used and no match gives null; the cursor is closed after the
        // fields are copied out.
        BalanceRecord record = query.moveToFirst() ? fromCursor(query) : null;
        query.close();
        return record;
    }
}
