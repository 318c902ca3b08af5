/*
 * Clear-bar handler. It flips selection mode so every row shows its checkbox, then shows the
 * emptyView bar and hides the clear bar.
 */
package com.privatro.datamall.page.messagebox;

import android.view.View;

final class ToggleDeleteListener implements View.OnClickListener {
	private MessageBoxActivity activity;

	ToggleDeleteListener(MessageBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.adapter.setSelectionMode(!activity.adapter.isSelectionMode());
		activity.emptyView.setVisibility(View.VISIBLE);
		activity.clearBar.setVisibility(View.GONE);
	}
}
