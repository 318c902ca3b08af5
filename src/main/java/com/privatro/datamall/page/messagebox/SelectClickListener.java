/*
 * Keeps adapter.selectedIds in step with one row's checkbox. It stores the message id as a string,
 * the form DeleteSelectedListener passes on for deletion and onBindViewHolder checks to restore
 * the tick.
 */
package com.privatro.datamall.page.messagebox;

import android.view.View;

import com.privatro.datamall.data.Message;

final class SelectClickListener implements View.OnClickListener {
	private MessageAdapter adapter;
	private MessageViewHolder holder;
	private Message message;

	SelectClickListener(MessageAdapter _adapter, MessageViewHolder _holder, Message _message) {
		this.adapter = _adapter;
		this.holder = _holder;
		this.message = _message;
	}

	@Override
	public final void onClick(View view) {
		// debug trace of the checkbox state
		new StringBuilder("holder.cb_delete.isChecked(): ").append(holder.checkBox.isChecked());

		// A CompoundButton toggles itself before calling its click listener, so isChecked() here
		// is already the new state.
		if (holder.checkBox.isChecked()) {
			// Checkbox becomes checked
			if (!adapter.selectedIds.contains(String.valueOf(message.messageId))) {
				// Add to the list
				adapter.selectedIds.add(String.valueOf(message.messageId));
			}
		} else {
			// Checkbox becomes unchecked
			adapter.selectedIds.remove(String.valueOf(message.messageId));
		}
	}
}
