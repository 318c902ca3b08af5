/*
 * Listener on one message row's expandable layout. Just before the row opens or closes, it writes
 * the new state into the adapter's shared checkedPositions map under the row's position and
 * switches the one-line preview's visibility.
 */
package com.privatro.datamall.page.messagebox;

import android.view.View;

import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;

/**
 * Stores the row's expanded state under its position so a rebind restores it. The single-line
 * preview is visible only when collapsed.
 */
final class ExpandStateListener extends ExpandableLayoutListenerAdapter {
	private MessageAdapter adapter;
	private MessageViewHolder holder;
	private int position;

	/**
	 * The position is fixed when the listener is built, so every state change is stored under this
	 * key even if the holder is later shown for another row.
	 */
	ExpandStateListener(MessageAdapter _adapter, MessageViewHolder _holder, int _position) {
		this.adapter = _adapter;
		this.holder = _holder;
		this.position = _position;
	}

	@Override
	public final void onPreOpen() {
		// INVISIBLE rather than GONE keeps the preview's space reserved in the row's layout while
		// it is hidden.
		holder.singleContentView.setVisibility(View.INVISIBLE);
		adapter.checkedPositions.put(position, true);
	}

	@Override
	public final void onPreClose() {
		holder.singleContentView.setVisibility(View.VISIBLE);
		adapter.checkedPositions.put(position, false);
	}
}
