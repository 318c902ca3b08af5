/*
 * Inserts one notification asynchronously and, once the insert finishes, passes the same
 * ContentValues to an optional listener. The values are captured at construction, because the
 * completion callback receives only the new row's URI.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.privatro.dmsdk.callback.ContentValuesListener;

final class NotificationInsertHandler extends AsyncQueryHandler {


	private ContentValuesListener listener;
	private ContentValues values;

	NotificationInsertHandler(ContentResolver cr, ContentValuesListener callback, ContentValues cv) {
		super(cr);
		this.listener = callback;
		this.values = cv;
	}

	
	@Override
    protected final void onInsertComplete(int token, Object cookie, Uri uri) {
		
		super.onInsertComplete(token, cookie, uri); 
		
		// A null listener is allowed, and result code 0 is reported whatever URI came back.
		if (listener != null)
			listener.onResult(0, values);
		
	}
}
