/*
 * Starts an asynchronous delete of every row under DailyUsageContract.CONTENT_URI and returns 1 at
 * once, before the delete has run.
 */
package com.privatro.dmsdk.provider;

import android.content.ContentResolver;

public final class TableClearer {
	public static int clearTable(ContentResolver cr) {
		DefaultQueryHandler2 deleteHandler = new DefaultQueryHandler2(cr);
		deleteHandler.startDelete(0, null, DailyUsageContract.CONTENT_URI, null, null);
		return 1;
	}
}
