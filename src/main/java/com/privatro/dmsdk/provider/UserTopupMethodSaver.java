/*
 * Saves the user's top-up methods. It returns with no change when the list is null; otherwise it
 * clears the stored-card table, and UserTopupMethodSaveHandler inserts the new rows.
 */
package com.privatro.dmsdk.provider;

import android.content.ContentResolver;

import com.privatro.dmsdk.model.QueryPreferTopupMethodResponseObject;

public final class UserTopupMethodSaver {
	public static void saveUserTopupMethods(ContentResolver cr, QueryPreferTopupMethodResponseObject responseObject) {
		if (responseObject.userTopupMethods == null)
			return;
		UserTopupMethodSaveHandler handler = new UserTopupMethodSaveHandler(cr, cr, responseObject);
		// A null selection deletes every stored-card row; the inserts start only when this delete
		// completes.
		handler.startDelete(0, null, StoredCardColumns.contentUri, null, null);
	}
}
