/*
 * Asynchronous update handler for plan detail text. Its update-completed callback is empty, so the
 * token, cookie and changed-row count are all discarded.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

final class PlanDetailUpdateHandler extends AsyncQueryHandler {

    PlanDetailUpdateHandler(ContentResolver contentResolver) {
        super(contentResolver);
    }

    @Override
    protected final void onUpdateComplete(int paramInt1, Object paramObject, int paramInt2) {
    }

}
