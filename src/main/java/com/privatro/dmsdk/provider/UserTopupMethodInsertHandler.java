/*
 * Runs the stored-card inserts queued by UserTopupMethodSaveHandler and keeps a reference to it,
 * but overrides no completion callback.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

final class UserTopupMethodInsertHandler extends AsyncQueryHandler {

    private UserTopupMethodSaveHandler parent;

    UserTopupMethodInsertHandler(UserTopupMethodSaveHandler handler, ContentResolver cr) {
        super(cr);
        this.parent = handler;
    }
}
