/*
 * Inserts one plan row after the matching update changed nothing, then notifies observers of the
 * plans URI. It calls the parent's listener when the insert token equals the last index of the
 * parent's plan list.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.net.Uri;

final class PlanInsertHandler extends AsyncQueryHandler {
	private PlanUpdateHandler parent;

	PlanInsertHandler(PlanUpdateHandler parent, ContentResolver resolver) {
		super(resolver);
		this.parent = parent;
	}

	@Override
	protected final void onInsertComplete(int paramInt, Object paramObject, Uri paramUri) {
		parent.resolver.notifyChange(PlanContract.contentUri, null);
		// The token is the plan's index in the list, so only the insert for the final plan can
		// signal the listener.
		if ((parent.listener != null) && (paramInt == parent.plansResponse.plans.size() - 1)) {
			parent.listener.onPlansSaved();
		}
	}

}
