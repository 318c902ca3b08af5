/*
 * Clears the COS table with an asynchronous delete; the completion callback in CosWriteHandler
 * then writes the new rows.
 */
package com.privatro.dmsdk.provider;

import android.content.ContentResolver;

import com.privatro.dmsdk.model.ListCOSResponseObject;

public final class CosWriter {
	
	public static void replaceCosList(ContentResolver cr, ListCOSResponseObject responseObject) {
		
		// A null list means nothing is deleted or inserted.
		if (responseObject.coses == null) return;
		
		CosWriteHandler delHandler = new CosWriteHandler(cr, cr, responseObject);
		
		delHandler.startDelete(0, null, ListCosContract.CONTENT_URI, null, null);
	}
}
