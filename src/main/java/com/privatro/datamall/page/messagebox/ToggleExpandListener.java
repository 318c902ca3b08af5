/*
 * Opens or closes a row's expandable layout on a card tap. LineCountListener installs this only
 * for multi-line rows.
 */
package com.privatro.datamall.page.messagebox;

import android.view.View;

final class ToggleExpandListener implements View.OnClickListener {
	private MessageAdapter adapter;
	private MessageViewHolder holder;

	ToggleExpandListener(MessageAdapter _adapter, MessageViewHolder _holder) {
		this.adapter = _adapter;
		this.holder = _holder;
	}
	@Override
	public final void onClick(View view) {
		holder.expandLayout.toggle();
	}
}
