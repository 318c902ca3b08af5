/*
 * Second step of TransactionDataStore.saveTransactionsFromNetworkWithDirtyTx. Once the delete that
 * spares the dirty transaction completes, onDeleteComplete writes one transaction row for each
 * plan in the response. Each insert goes through a DirtyTxPlanInsertHandler on the second
 * resolver. That handler reads response, resolver and callback back from this object, and it
 * notifies observers and calls the callback after the last insert.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;

import com.privatro.dmsdk.model.QuerySelectedPlanResponseObject;

final class DirtyTxPlanSaveHandler extends AsyncQueryHandler {

    final QuerySelectedPlanResponseObject response;

    final ContentResolver resolver;

    final TransactionCallback callback;

    /**
     * cr carries the delete; cr2 carries the inserts and the final change notification.
     */
    DirtyTxPlanSaveHandler(ContentResolver cr, ContentResolver cr2, QuerySelectedPlanResponseObject responseObject,
                           TransactionCallback callback) {
        super(cr);
        this.resolver = cr2;
        this.response = responseObject;
        this.callback = callback;
    }

    @Override
    protected final void onDeleteComplete(int token, Object cookie, int deleteCount) {

        DirtyTxPlanInsertHandler insertHandler = new DirtyTxPlanInsertHandler(this, resolver);
        // The caller returns early when plans are null or empty, so this loop always queues at
        // least one insert.
        for (int i = 0; i < response.plans.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("transactionId", response.plans.get(i).transactionId);
            values.put("bindtransactionId", response.plans.get(i).bindTransactionId);
            values.put("planid", response.plans.get(i).planId);
            values.put("countryMCC", response.plans.get(i).countryCode);
            values.put("currencycode", response.plans.get(i).currencyCode);
            values.put("operatorid", response.plans.get(i).operatorId);
            values.put("operatorname", response.plans.get(i).operatorName);
            values.put("shortDescription", response.plans.get(i).shortDescription);
            values.put("planstatus", response.plans.get(i).planStatus);
            // The server's startTime is stored as planeffectivetime, and transactionAmount is
            // stored as cost.
            values.put("planeffectivetime", response.plans.get(i).startTime);
            values.put("cost", response.plans.get(i).transactionAmount);
            values.put("purchasedate", response.plans.get(i).purchaseTimestamp);
            // The loop index is passed as the token, so each insert carries its plan's position;
            // the insert handler does not read it.
            insertHandler.startInsert(i, null, TransactionColumns.contentUri, values);
        }

    }
}
