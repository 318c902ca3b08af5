/*
 * Opens or closes a row's expandable layout on a content tap. LineCountListener installs this only
 * when the text runs to more than one line.
 */
package com.privatro.datamall.page.messagebox;

import android.view.View;

final class ExpandClickListener implements View.OnClickListener {
	private MessageAdapter adapter;
	private MessageViewHolder holder;
	
	ExpandClickListener(MessageAdapter _adapter, MessageViewHolder _holder) {
		this.adapter = _adapter;
		this.holder = _holder;
	}
	
	@Override
	public final void onClick(View v) {
		holder.expandLayout.toggle();
	}
}
