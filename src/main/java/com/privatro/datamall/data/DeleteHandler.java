/*
 * Subclasses AsyncQueryHandler around a given ContentResolver and adds no behavior beyond the
 * inherited asynchronous operations.
 */
package com.privatro.datamall.data;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

/**
 * An asynchronous deletion of messages
 */
final class DeleteHandler extends AsyncQueryHandler {

    DeleteHandler(ContentResolver cr) {
        super(cr);
    }
}
