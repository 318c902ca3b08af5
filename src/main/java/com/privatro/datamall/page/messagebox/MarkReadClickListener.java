/*
 * Card-tap handler for single-line rows. It marks the message read in storage and greys the title
 * at once, since the adapter's own read colouring only changes when the row is bound again.
 */
package com.privatro.datamall.page.messagebox;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.data.Message;

final class MarkReadClickListener implements View.OnClickListener {
	private MessageAdapter adapter;
	private Message message;
	private MessageViewHolder holder;

	MarkReadClickListener(MessageAdapter _adapter, Message _message, MessageViewHolder _holder) {
		this.adapter = _adapter;
		this.message = _message;
		this.holder = _holder;
	}

	@Override
	public final void onClick(View v) {
		Message.markRead(adapter.context, message.messageId);
		holder.titleView.setTextColor(ContextCompat.getColor(adapter.context, R.color.grey));
	}
}
