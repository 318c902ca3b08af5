/*
 * Plain AsyncQueryHandler with no callbacks overridden, so queued operations report nothing back.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

final class DefaultQueryHandler2 extends AsyncQueryHandler {

	DefaultQueryHandler2(ContentResolver cr) {
		super(cr);
	}
}
