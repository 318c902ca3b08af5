/*
 * Runs one plan's update. When the update changed no rows, it passes the stored values to a
 * PlanInsertHandler. After each update it notifies observers of the plans URI. Here the listener
 * fires only when exactly one row changed for the last index; the insert path reports its own
 * completion.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;

import com.privatro.dmsdk.model.ListPlansResponseObject;

final class PlanUpdateHandler extends AsyncQueryHandler {
	/**
	 * Column values kept from savePlans so the insert fallback writes the same row.
	 */
	private ContentValues pendingValues;
	final OnPlansSavedListener listener;
	final ListPlansResponseObject plansResponse;
	final ContentResolver resolver;

	PlanUpdateHandler(ContentResolver contentResolver0, ContentResolver contentResolver1, OnPlansSavedListener onPlansSavedListener, ListPlansResponseObject listPlansResponseObject, ContentValues contentValues) {
		super(contentResolver0);
		resolver = contentResolver1;
		listener = onPlansSavedListener;
		plansResponse = listPlansResponseObject;
		pendingValues = contentValues;
	}

	@Override
	protected final void onUpdateComplete(int paramInt1, Object paramObject, int paramInt2) {
		// No existing row was updated, so insert the plan instead
		if (paramInt2 == 0) {
			new PlanInsertHandler(this, resolver).startInsert(paramInt1, null, PlanContract.contentUri, pendingValues);
		}
		resolver.notifyChange(PlanContract.contentUri, null);
		// With zero changed rows the listener is left to the insert handler. With more than one
		// changed row it is not called.
		if ((listener != null) && (paramInt2 == 1) && (paramInt1 == -1 + plansResponse.plans.size())) {
			listener.onPlansSaved();
		}
	}

}
