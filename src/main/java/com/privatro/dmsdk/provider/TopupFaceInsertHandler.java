/*
 * Runs the single top-up face-value insert queued by TopupFaceValueSaver and keeps the saver, but
 * reports no completion.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

final class TopupFaceInsertHandler extends AsyncQueryHandler {

    private TopupFaceValueSaver saver;

    TopupFaceInsertHandler(TopupFaceValueSaver saver, ContentResolver cr) {
        super(cr);
        this.saver = saver;
    }
}
