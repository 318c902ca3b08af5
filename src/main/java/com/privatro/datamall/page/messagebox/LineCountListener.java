package com.privatro.datamall.page.messagebox;

import android.view.View;
import android.widget.TextView;

import com.privatro.datamall.customlayout.TextViewLayoutListener;
import com.privatro.datamall.data.Message;

/**
 * Runs after layout to choose click behaviour by line count. Multi-line rows toggle from the
 * content or the card and record state through ExpandStateListener. Single-line rows hide the
 * expandable part and mark read on a card tap.
 */
final class LineCountListener implements TextViewLayoutListener {
	private MessageAdapter adapter;
	private MessageViewHolder holder;
	private Message message;
	private int position;

	LineCountListener(MessageAdapter _adapter, MessageViewHolder _holder, Message _message, int _position) {
		this.adapter = _adapter;
		this.holder = _holder;
		this.message = _message;
		this.position = _position;
	}

	@Override
	public final void onLayoutDone(TextView view) {
		int n = view.getLineCount();
		
		MessageAdapter ad = this.adapter;
		MessageViewHolder v = this.holder;
		Message message = this.message;
		int position = this.position;
		
		if(n > 1) {
			v.contentView.setOnClickListener(new ExpandClickListener(ad, v));
			
			v.expandLayout.setListener(new ExpandStateListener(ad, v, position));
			
			v.cardView.setOnClickListener(new ToggleExpandListener(ad, v));
			
		} else {
			v.expandLayout.setVisibility(View.GONE);
			v.singleContentView.setVisibility(View.VISIBLE);
			v.cardView.setOnClickListener(new MarkReadClickListener(ad, message, v));
		}
	}
}
