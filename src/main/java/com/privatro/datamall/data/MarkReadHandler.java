package com.privatro.datamall.data;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

/**
 * An asynchronous update to read status
 */
final class MarkReadHandler extends AsyncQueryHandler {

    /**
     * No completion callback is overridden, so the update's result is discarded.
     */
    MarkReadHandler(ContentResolver cr) {
        super(cr);
    }
}
