/*
 * Replaces the stored-card table with the user's top-up methods from a network response.
 * UserTopupMethodSaver starts a delete on this handler. When the delete completes,
 * onDeleteComplete turns each entry of response.userTopupMethods into a row and queues its insert
 * on a UserTopupMethodInsertHandler bound to the second resolver. It then notifies observers of
 * the stored-card URI.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;

import com.privatro.dmsdk.model.QueryPreferTopupMethodResponseObject;

final class UserTopupMethodSaveHandler extends AsyncQueryHandler {

    private QueryPreferTopupMethodResponseObject response;

    private ContentResolver resolver;

    /**
     * cr runs the delete; cr2 runs the inserts and the change notification.
     */
    UserTopupMethodSaveHandler(ContentResolver cr, ContentResolver cr2, QueryPreferTopupMethodResponseObject responseObject) {
        super(cr);
        this.resolver = cr2;
        this.response = responseObject;
    }

    @Override
    protected final void onDeleteComplete(int token, Object cookie, int deleteCount) {
        UserTopupMethodInsertHandler insertHandler = new UserTopupMethodInsertHandler(this, resolver);
        for (int i = 0; i < response.userTopupMethods.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("storedcardmask", response.userTopupMethods.get(i).chargingIdentifier);
            values.put("isDefault", response.userTopupMethods.get(i).isDefault);
            // predefineChargingId is stored as storedcardId, and topupMethodId is stored as
            // cardtype.
            values.put("storedcardId", response.userTopupMethods.get(i).predefineChargingId);
            values.put("cardtype", response.userTopupMethods.get(i).topupMethodId);
            // Every insert uses token 0, so the token cannot tell their completions apart.
            insertHandler.startInsert(0, null, StoredCardColumns.contentUri, values);
        }
        // Sent as soon as the inserts are queued, before they finish.
        resolver.notifyChange(StoredCardColumns.contentUri, null);
    }
}
