/*
 * Shows the message box screen. It loads stored messages into a list it shares with
 * MessageAdapter, and wires the clear bar, confirm and cancel buttons to the selection and delete
 * listeners. Those listeners reach back into the adapter, messages and the two bars through
 * package-private fields. updateEmptyState picks which bar or the no-message text is visible after
 * the list changes.
 */
package com.privatro.datamall.page.messagebox;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseActivity;
import com.privatro.datamall.data.Message;

import java.util.ArrayList;

public class MessageBoxActivity extends BaseActivity {
	private String logTag = "MessageBoxActivity";

	MessageAdapter adapter;

	/**
	 * This is the same ArrayList as adapter.messages, and DeleteSelectedListener refills it in
	 * place.
	 */
	ArrayList<Message> messages = new ArrayList<>();

	LinearLayout emptyView;
	Button clearBar;
	private TextView emptyText;
	private RecyclerView recyclerView;
	private Button confirmButton;
	private Button cancelButton;

	/**
	 * Both branches hide emptyView, so calling this after a delete also closes the selection bar.
	 * With no messages, only the no-message text stays visible.
	 */
	public final void updateEmptyState() {
		if (messages.size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
			clearBar.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			clearBar.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_messagebox);

		getSupportActionBar().setTitle(getString(R.string.title_message));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// The result is set before loading, so leaving the screen by any finish reports RESULT_OK.
		setResult(RESULT_OK);
		messages.addAll(Message.getMessages(this));
		clearBar = (Button) findViewById(R.id.bt_clear);
		emptyText = (TextView) findViewById(R.id.tv_nomsg);
		recyclerView = (RecyclerView) findViewById(R.id.rv_messagebox);
		emptyView = (LinearLayout) findViewById(R.id.ll_show_clear);
		confirmButton = (Button) findViewById(R.id.bt_clear_confirm);
		cancelButton = (Button) findViewById(R.id.bt_clear_cancel);
		
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new MessageAdapter(this, messages);
		// Keeps as many off-screen row views as there were messages at start.
		recyclerView.setItemViewCacheSize(adapter.getItemCount());

		recyclerView.setAdapter(adapter);
		
		emptyView.setVisibility(View.GONE);
		clearBar.setVisibility(View.VISIBLE);

		confirmButton.setOnClickListener(new DeleteSelectedListener(this));
		cancelButton.setOnClickListener(new CancelDeleteListener(this));
		clearBar.setOnClickListener(new ToggleDeleteListener(this));

		updateEmptyState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
}
