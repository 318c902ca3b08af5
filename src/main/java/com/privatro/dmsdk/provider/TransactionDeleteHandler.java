/*
 * Carries TransactionDataStore's delete-all request and overrides no callback, so completion goes
 * unreported.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

final class TransactionDeleteHandler extends AsyncQueryHandler {

    TransactionDeleteHandler(ContentResolver cr) {
        super(cr);
    }
}
