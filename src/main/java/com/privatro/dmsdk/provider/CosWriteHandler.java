/*
 * Second stage of replacing the COS list: when the delete started by CosWriter completes,
 * onDeleteComplete maps each CosObject's cos and description into ContentValues, queues an
 * asynchronous insert into the COS table, then notifies that URI's observers.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;

import com.privatro.dmsdk.model.CosObject;
import com.privatro.dmsdk.model.ListCOSResponseObject;

final class CosWriteHandler extends AsyncQueryHandler {

	private ContentResolver cr;	
	private ListCOSResponseObject responseObject;
	
	CosWriteHandler(ContentResolver cr, ContentResolver cr1, ListCOSResponseObject responseObject) {
		super(cr);
		this.cr = cr1;
		this.responseObject = responseObject;
	}

	@Override
	protected final void onDeleteComplete(int token, Object cookie, int result) {
		
		CosInsertHandler insertHandler = new CosInsertHandler(this, cr);

		ContentValues cv;
		// An empty coses list leaves the table emptied and only sends the notification.
		for (CosObject row : responseObject.coses) {
			cv = new ContentValues();

			cv.put(ListCosContract.Field.cos, row.cos);
			cv.put(ListCosContract.Field.des, row.description);
			
			insertHandler.startInsert(0, null, ListCosContract.CONTENT_URI, cv);
		}
		
		cr.notifyChange(ListCosContract.CONTENT_URI, null);
		
	}
}
