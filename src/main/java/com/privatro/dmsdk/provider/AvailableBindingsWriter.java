/*
 * Replaces the stored available bindings in two steps: it queues an asynchronous delete of the
 * enterprise table, and AvailableBindingsWriteHandler inserts the new rows when that delete
 * completes.
 */
package com.privatro.dmsdk.provider;

import android.content.ContentResolver;

import com.privatro.dmsdk.model.SNSListAvailableBindingResponseObject;

public final class AvailableBindingsWriter {
	
	public static void replaceAvailableBindings(ContentResolver cr, SNSListAvailableBindingResponseObject responseObject) {
		
		// A null list returns early, so existing rows stay untouched.
		if (responseObject.snsAvailableBindings == null) return;
		
		AvailableBindingsWriteHandler delHandler = new AvailableBindingsWriteHandler(cr, cr, responseObject);
		
		delHandler.startDelete(0, null, EnterpriseContract.CONTENT_URI, null, null);
	}
}
