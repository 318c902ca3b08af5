/*
 * Callback-free AsyncQueryHandler that NotificationWriter uses to queue deletion of all stored
 * messages.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

final class NotificationDeleteHandler extends AsyncQueryHandler {

	NotificationDeleteHandler(ContentResolver cr) {
		super(cr);
	}
}
