/*
 * Refills the operators table with the VAS entries of a list response once the table-wide delete
 * started on this handler completes. Each entry becomes one row, with its fields mapped onto the
 * operator columns, and is inserted through a separate row handler. The table URI is notified
 * after all inserts are queued.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;

import com.privatro.dmsdk.model.ListVASResponseObject;

final class VasInsertHandler extends AsyncQueryHandler {

    private ListVASResponseObject responseObject;
    private ContentResolver resolver;

    VasInsertHandler(ContentResolver cr, ContentResolver resolver, ListVASResponseObject obj) {
        super(cr);
        this.resolver = resolver;
        this.responseObject = obj;
    }

    @Override
    protected final void onDeleteComplete(int token, Object cookie, int result) {

        VasRowInsertHandler handler = new VasRowInsertHandler(VasInsertHandler.this, resolver);
        for (int i = 0; i < responseObject.vases.size(); i++) {
            ContentValues _cv = new ContentValues();
            // The VAS id and name are stored in the operatorid and operatorname columns.
            _cv.put(OperatorColumns.operatorId, responseObject.vases.get(i).vasId);
            _cv.put(OperatorColumns.operatorName, responseObject.vases.get(i).vasName);
            _cv.put(OperatorColumns.operatorImage, responseObject.vases.get(i).image);
            _cv.put(OperatorColumns.mcc, responseObject.vases.get(i).mcc);

            // Joins mncs with commas, e.g. [a, b, c] gives "a,b,c". A null or empty list stores an
            // empty string, and null entries are written as "null" by string concatenation.
            String _mncs = "";
            if (responseObject.vases.get(i).mncs != null) {
                for (int j = 0; j < responseObject.vases.get(i).mncs.size(); j++) {
                    if (j < responseObject.vases.get(i).mncs.size() - 1) {
                        _mncs += responseObject.vases.get(i).mncs.get(j) + ",";
                    } else {
                        _mncs += responseObject.vases.get(i).mncs.get(j);
                    }
                }
            }

            _cv.put(OperatorColumns.mncs, _mncs);
            _cv.put(OperatorColumns.countryCode, responseObject.vases.get(i).countryCode);
            _cv.put(OperatorColumns.timestamp, responseObject.vases.get(i).timestamp);

            handler.startInsert(0, null, OperatorColumns.CONTENT_URI, _cv);
        }

        resolver.notifyChange(OperatorColumns.CONTENT_URI, null);

    }

}
