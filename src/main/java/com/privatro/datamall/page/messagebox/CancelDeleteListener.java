/*
 * Cancel handler for selection mode. It hides emptyView, shows the clear bar again and flips
 * selection mode. It also empties selectedIds, which setSelectionMode(false) alone would keep.
 */
package com.privatro.datamall.page.messagebox;

import android.view.View;

final class CancelDeleteListener implements View.OnClickListener {
	private MessageBoxActivity activity;
	
	CancelDeleteListener(MessageBoxActivity _activity) {
		this.activity = _activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.emptyView.setVisibility(View.GONE);
		activity.clearBar.setVisibility(View.VISIBLE);
		
		activity.adapter.setSelectionMode(!activity.adapter.isSelectionMode());
		activity.adapter.selectedIds.clear();
		
	}
}
