/*
 * Asynchronous insert handler that CosWriteHandler uses to queue each COS row insert; it overrides
 * no callbacks.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

final class CosInsertHandler extends AsyncQueryHandler {

	private CosWriteHandler owner;

	CosInsertHandler(CosWriteHandler owner, ContentResolver cr) {
		super(cr);
		this.owner = owner;
	}
}
