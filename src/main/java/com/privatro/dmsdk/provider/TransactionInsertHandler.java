/*
 * Carries TransactionDataStore.insertTransaction's single insert and overrides no callback, so
 * completion goes unreported.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

final class TransactionInsertHandler extends AsyncQueryHandler {

    TransactionInsertHandler(ContentResolver cr) {
        super(cr);
    }
}
