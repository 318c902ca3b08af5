/*
 * Confirm handler for deleting selected messages. It deletes the stored messages whose ids are in
 * adapter.selectedIds and reloads the shared message list from storage. It then rebinds every row,
 * leaves selection mode and resets the bars through updateEmptyState.
 */
package com.privatro.datamall.page.messagebox;

import android.view.View;

import com.privatro.datamall.data.Message;

import java.util.ArrayList;
import java.util.Iterator;

final class DeleteSelectedListener implements View.OnClickListener {

	private MessageBoxActivity activity;

	DeleteSelectedListener(MessageBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		final MessageBoxActivity activity = this.activity;

		ArrayList<String> removeList = new ArrayList<>();
		removeList.addAll(activity.adapter.selectedIds);

		String log = "";

		String item;
		for(Iterator it = removeList.iterator(); it.hasNext(); log = log + item + " ,") {
			item = (String)it.next();
		}

		// debug trace of the ids being removed
		new StringBuilder("removeList: ").append(log);

		Message.deleteMessages(activity, removeList);
		// The list is cleared and refilled in place because the adapter holds this same ArrayList,
		// so the rebind shows only the rows that are left.
		activity.messages.clear();
		activity.messages.addAll(Message.getMessages(activity));

		activity.adapter.messages = activity.messages;
		activity.adapter.notifyDataSetChanged();
		activity.adapter.notifyDataSetChanged();

		activity.adapter.setSelectionMode(false);
		
		activity.updateEmptyState();
	}
}
