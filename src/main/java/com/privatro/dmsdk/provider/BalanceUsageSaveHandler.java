/*
 * Replaces the balance-usage table with a network response in two asynchronous steps. A delete is
 * started on this handler. When it finishes, onDeleteComplete builds one row for each entry of
 * response.balanceUsage and queues its insert on a BalanceUsageInsertHandler bound to the second
 * resolver. That insert handler reads response, resolver and callback back from this object to
 * decide when the save is done.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;

import com.privatro.dmsdk.model.QueryBalanceUsageResponseObject;

final class BalanceUsageSaveHandler extends AsyncQueryHandler {
    final QueryBalanceUsageResponseObject response;

    final ContentResolver resolver;

    final BalanceUsageCallback callback;

    /**
     * cr runs the delete through this handler; cr2 runs the inserts and the change notifications.
     */
    BalanceUsageSaveHandler(ContentResolver cr, ContentResolver cr2, QueryBalanceUsageResponseObject responseObject,
                            BalanceUsageCallback callback) {
        super(cr);
        this.resolver = cr2;
        this.response = responseObject;
        this.callback = callback;
    }

    @Override
    protected final void onDeleteComplete(int token, Object cookie, int deleteCount) {
        new StringBuilder("PROVIDER   >> saveBalanceUsageDataFromNetwork onDeleteComplete result:").append(deleteCount);
        BalanceUsageInsertHandler insertHandler = new BalanceUsageInsertHandler(this, resolver);
        // An empty list queues no insert, so onInsertComplete never runs and the callback is not
        // reached through the insert handler.
        for (int i = 0; i < response.balanceUsage.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("transactionId", response.balanceUsage.get(i).transactionId);
            // Every row written here starts with status 0.
            values.put("status", 0);
            values.put("date", response.balanceUsage.get(i).billedDate);
            values.put("reason", response.balanceUsage.get(i).billedReason);
            values.put("refund", response.balanceUsage.get(i).refundAmount);
            values.put("topup", response.balanceUsage.get(i).topupAmount);
            values.put("usedAmount", response.balanceUsage.get(i).usedAmount);
            values.put("paychannelid", response.balanceUsage.get(i).topupMethodId);
            values.put("storedcardmask", response.balanceUsage.get(i).chargingIdentifier);
            insertHandler.startInsert(0, null, BalanceUsageColumns.contentUri, values);
        }
        // This notification is sent as soon as the inserts are queued, before any of them
        // completes; the insert handler sends another after the last one.
        resolver.notifyChange(BalanceUsageColumns.contentUri, null);
    }
}
