/*
 * AsyncQueryHandler that overrides no callbacks, so operations started through it report nothing
 * back.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

final class DefaultQueryHandler extends AsyncQueryHandler {

    DefaultQueryHandler(ContentResolver cr) {
        super(cr);
    }
}
