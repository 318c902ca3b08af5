/*
 * Counts completed transaction inserts queued by DirtyTxPlanSaveHandler in the static
 * TransactionDataStore.completedCount. When the count equals the number of plans in the parent's
 * response, it notifies transaction observers, sets the count back to zero and calls the parent's
 * callback if there is one.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.net.Uri;

final class DirtyTxPlanInsertHandler extends AsyncQueryHandler {

    private DirtyTxPlanSaveHandler parent;

    DirtyTxPlanInsertHandler(DirtyTxPlanSaveHandler handler, ContentResolver cr) {
        super(cr);
        this.parent = handler;
    }

    @Override
    protected final void onInsertComplete(int token, Object cookie, Uri uri) {
        // SelectedPlanInsertHandler increments this same counter, so the two save paths share one
        // count.
        ++TransactionDataStore.completedCount;

        if (TransactionDataStore.completedCount == parent.response.plans.size()) {
            new StringBuilder("PROVIDER   >> saveTransactionDataFromNetworkWithDirtyTx checkCompleteCount:").append(TransactionDataStore.completedCount);

            parent.resolver.notifyChange(TransactionColumns.contentUri, null);
            TransactionDataStore.completedCount = 0;
            if (parent.callback != null)
                parent.callback.onComplete();
        }
    }
}
