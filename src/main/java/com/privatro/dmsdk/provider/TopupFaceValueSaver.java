/*
 * Replaces the top-up face-value data after a delete started on this object completes.
 * onDeleteComplete packs the currency, the available amounts and the server timestamp into one
 * row. It then queues the insert through a TopupFaceInsertHandler on the second resolver.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;

import com.privatro.dmsdk.model.GetTopupFaceValueResponseObject;

final class TopupFaceValueSaver extends AsyncQueryHandler {
    private GetTopupFaceValueResponseObject response;

    private ContentResolver resolver;

    /**
     * The argument order differs from the other save handlers: the response comes before the
     * resolver used for the insert.
     */
    TopupFaceValueSaver(ContentResolver cr, GetTopupFaceValueResponseObject responseObject, ContentResolver cr2) {
        super(cr);
        this.response = responseObject;
        this.resolver = cr2;
    }

    @Override
    protected final void onDeleteComplete(int token, Object cookie, int deleteCount) {
        ContentValues values = new ContentValues();
        values.put("lastTimestamp", -100);
        values.put("currency", response.currencyCode);
        String amount = "";
        // Joins the amounts with commas and no trailing comma; e.g. [10, 20, 50] gives "10,20,50",
        // and an empty list gives an empty string.
        for (int i = 0; i < response.availableTopupAmount.size(); i++) {
            if (i == response.availableTopupAmount.size() - 1)
                amount = amount + response.availableTopupAmount.get(i);
            else
                amount = amount + response.availableTopupAmount.get(i) + ",";
        }
        values.put("amount", amount);
        // A second put under the same key replaces the first, so the row holds the server's
        // lastTimestamp.
        values.put("lastTimestamp", response.lastTimestamp);

        TopupFaceInsertHandler insertHandler = new TopupFaceInsertHandler(this, resolver);
        // One row is written with token 0, and no change notification is sent from here.
        insertHandler.startInsert(0, null, TopupFaceColumns.contentUri, values);

    }
}
