/*
 * Queues row inserts for the payment channel refill; no completion callback is overridden, so
 * results go unobserved.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

final class TopupMethodRowInsertHandler extends AsyncQueryHandler {
	private TopupMethodInsertHandler parent;

	TopupMethodRowInsertHandler(TopupMethodInsertHandler parent, ContentResolver cr) {
		super(cr);
		this.parent = parent;
	}

}
