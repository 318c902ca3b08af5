/*
 * Handles the completion of each asynchronous balance-usage insert queued by
 * BalanceUsageSaveHandler and counts it in the static BalanceUsageTableWriter.status. When that
 * count equals the number of entries in the parent's response, it notifies observers of the
 * balance-usage URI, sets the count back to zero and calls the parent's callback if there is one.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.net.Uri;

final class BalanceUsageInsertHandler extends AsyncQueryHandler {

    private BalanceUsageSaveHandler parent;

    BalanceUsageInsertHandler(BalanceUsageSaveHandler handler, ContentResolver cr) {
        super(cr);
        this.parent = handler;
    }

    @Override
    protected final void onInsertComplete(int token, Object cookie, Uri uri) {

        // The counter is static, so every instance adds to the same count; with 3 rows the
        // completions take it to 1, 2 and 3, and only the third passes the check below.
        ++BalanceUsageTableWriter.status;

        if (BalanceUsageTableWriter.status == parent.response.balanceUsage.size()) {
            new StringBuilder("PROVIDER   >> saveBalanceUsageDataFromNetwork checkCompleteCount:").append(BalanceUsageTableWriter.status);

            parent.resolver.notifyChange(BalanceUsageColumns.contentUri, null);
            BalanceUsageTableWriter.status = 0;
            if (parent.callback != null)
                parent.callback.onComplete();
        }
    }
}
