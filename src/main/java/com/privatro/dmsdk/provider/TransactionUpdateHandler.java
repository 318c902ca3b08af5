/*
 * Carries the planstatus update from TransactionDataStore and overrides no callback, so the result
 * goes unreported.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

final class TransactionUpdateHandler extends AsyncQueryHandler {

    TransactionUpdateHandler(ContentResolver cr) {
        super(cr);
    }
}
