package com.privatro.datamall.data;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

/**
 * An asynchronous update to message content
 */
final class UpdateContentHandler extends AsyncQueryHandler {

    /**
     * No completion callback is overridden, so the update's result is discarded.
     */
    UpdateContentHandler(ContentResolver cr) {
        super(cr);
    }
}
