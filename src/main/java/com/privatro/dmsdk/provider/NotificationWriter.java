/*
 * Static helpers that write notification messages through the content resolver. One queues
 * deletion of every message row; the other builds a message row from a network response and queues
 * its insert. Both return before the database work finishes, and callers needing completion pass a
 * ContentValuesListener to the insert.
 */
package com.privatro.dmsdk.provider;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.privatro.dmsdk.callback.ContentValuesListener;
import com.privatro.dmsdk.model.GetNotificationMsgResponseObject;

public final class NotificationWriter {

	public static int clearNotifications(ContentResolver cr){
		NotificationDeleteHandler deleteHandler = new NotificationDeleteHandler(cr);
		deleteHandler.startDelete(0, null, MessageColumns.CONTENT_URI, null, null);
		// Returns 1 at once, before the queued delete has run.
		return 1;
	}
	

	public static void insertNotificationMessage(ContentResolver cr, GetNotificationMsgResponseObject responseObj, ContentValuesListener callback) {
		
		new StringBuilder("PROVIDER   >> insertMessageDataFromNetwork responseObj:").append(responseObj);
		if (responseObj == null)
		    return;

		ContentValues cv = new ContentValues();
		// Every message written here gets the fixed type 3 and is stored as unread.
		cv.put("type", 3);
		cv.put("title", responseObj.msg_title);
		cv.put("content", responseObj.msg_content);
		cv.put("appparam", responseObj.msg_appparam);
		cv.put("timestamp", responseObj.msg_timestamp);
		cv.put("read", false);
		
		NotificationInsertHandler instHandler = new NotificationInsertHandler(cr, callback, cv);
		instHandler.startInsert(0, null, MessageColumns.CONTENT_URI, cv);
		
		// Observers are notified as soon as the insert is queued, not when it completes.
		cr.notifyChange(MessageColumns.CONTENT_URI, null);
	}
}
