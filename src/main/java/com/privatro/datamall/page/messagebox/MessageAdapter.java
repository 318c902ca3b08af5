/*
 * Binds stored messages to expandable card rows. The constructor decides per position whether a
 * row starts expanded, and marks unread messages read in storage straight away. onBindViewHolder
 * sets the date, title and icon, and builds HTML content by message type. Transaction and plan
 * references are resolved through content-provider queries, and the resolved text is saved with
 * Message.updateContent. The row then goes to LineCountListener, which picks click behaviour after
 * layout. selectionMode and selectedIds, changed by the activity's listeners and
 * SelectClickListener, set each checkbox's visibility and tick on every bind.
 */
package com.privatro.datamall.page.messagebox;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.data.Message;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.PlansTable;
import com.privatro.datamall.data.SelectedPlan;
import com.privatro.datamall.data.TransactionTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class MessageAdapter extends RecyclerView.Adapter {
	public ArrayList<Message> messages;
	
	Context context;
	/**
	 * Expanded flag per position, filled only in the constructor. get() on a position that was
	 * never appended returns false, so that row binds collapsed.
	 */
	SparseBooleanArray checkedPositions = new SparseBooleanArray();
	
	private boolean selectionMode = false;
	
	public ArrayList<String> selectedIds;

	public MessageAdapter(Context context, ArrayList<Message> messages) {
		this.context = context;
		this.messages = messages;
		this.selectedIds = new ArrayList<>();

		// Unread messages start expanded and are marked read in storage as soon as the adapter is
		// built, before any row is shown. Read ones start collapsed.
		for(int i = 0; i < messages.size(); i++ ) {
			if(messages.get(i).read) {
				checkedPositions.append(i, false);
			} else {
				checkedPositions.append(i, true);
				Message.markRead(this.context, messages.get(i).messageId);
			}
		}

	}
	
	/**
	 * Reads the plandetail raw resource into memory and decodes it with the platform default
	 * charset. On an IOException the trace is printed and the bytes read so far are returned.
	 */
	private String loadRawText(int rid) {
		//Create a InputStream to read the file into
		InputStream iS;
		String result1 = "";

		//get the file as a stream
		iS = context.getResources().openRawResource(
				R.raw.plandetail);

		//create a output stream to write the file into
		ByteArrayOutputStream oS = new ByteArrayOutputStream();
		//copy the stream byte by byte to the output stream
		try {
			int c = -1;
			while ((c = iS.read()) != -1) {
				oS.write(c);
			}
			iS.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		result1 = oS.toString();
		return result1;
	}


	/**
	 * Ids are cleared only when entering selection mode, so leaving it keeps them.
	 * notifyDataSetChanged rebinds every row, so the checkboxes appear or vanish.
	 */
	public final void setSelectionMode(boolean mode) {
		if (mode) selectedIds.clear();
		this.selectionMode = mode;
		notifyDataSetChanged();
	}

	public final boolean isSelectionMode() {
		return this.selectionMode;
	}

	@Override
	public final int getItemCount() {
		return messages.size();
	}


	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
		final MessageViewHolder holder = (MessageViewHolder) viewholder;
		final Message message = messages.get(position);
		
		Calendar timestamp = Calendar.getInstance();
		// timestamp is in seconds, e.g. 1500000000 becomes 1500000000000 ms. The formatter uses
		// the device's default time zone.
		timestamp.setTime(new Date(message.timestamp * 1000L));
		SimpleDateFormat dateformatGmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		holder.dateView.setText(dateformatGmt.format(new Date(timestamp.getTimeInMillis())));

		String title = Message.getDisplayTitle(context, message);
		holder.titleView.setText(title);

		holder.titleView.setTextColor(ContextCompat.getColor(context, messages.get(position).read ? R.color.text_secondary : R.color.black));
		
		String content = "";
		int iconid = message.type;

		switch (message.type) {
		case 2:
			if (message.content.length() > 0) {
				// replace strips every occurrence of the prefix, e.g. "transaction_id:42" gives
				// "42", which becomes the transactionId query argument.
				if (message.content.startsWith("transaction_id:")) {
					String tid = message.content.replace("transaction_id:", "");
					String where = "transactionId = ?";
					String[] whereArgs = {tid};
					Cursor cursor = context.getApplicationContext().getContentResolver().query(
							TransactionTable.CONTENT_URI, null, where, whereArgs, null);
					// A null cursor or no matching transaction row shows the processing text.
					// break leaves only the switch, so the type 2 plan detail is still appended
					// below.
					if ((cursor == null) || ((cursor != null) && (cursor.getCount() <= 0))) {
						if (cursor != null) cursor.close();
						content = context.getString(R.string.payinweb_processing);
						break;
					}
					if (cursor.moveToFirst()) {
						SelectedPlan sp = SelectedPlan.fromCursor(cursor);
						cursor.close();
						Plan plan = Plan.loadByPlanId(context.getApplicationContext(), sp.planId);
						// A plan that cannot be loaded or has an empty name also falls back to the
						// processing text, and nothing is saved.
						if ((plan == null) || (plan.planName.length() <= 0)) {
							content = context.getString(R.string.payinweb_processing);
							break;
						}
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						String purchase = sdf.format(sp.purchaseDate * 1000L);
						String s = String.format(context.getString(R.string.gcm_msg_postpurchase), plan.planName, purchase);
						String validPeriod = android.support.util.MiscUtils.formatDateRange(context, "yyyyMMdd", "yyyy-MM-dd", sp.startTime, plan.noOfDay);
						s = s + "<br><br>" + context.getString(R.string.title_service_period) + " : " + validPeriod;
						content = s;
						// save content
						Message.updateContent(context, message.messageId, content);
					} else {
						cursor.close();
						content = context.getString(R.string.payinweb_processing);
					}
				} else {
					content = message.content;
				}
			}
			break;
		case 0:
			content = message.content;
			// A plan_id: reference becomes a low-usage alert. It uses the plan name when the plan
			// row has one, and message.appParam in both forms.
			if (message.content.startsWith("plan_id:")) {
				String planID = message.content.replace("plan_id:", "");
				boolean isFound = false;
				Plan p = null;
				String where = "planid = ?";
				String[] whereArgs = {planID};
				Cursor cursor = context.getApplicationContext().getContentResolver().query(
						PlansTable.CONTENT_URI, null, where, whereArgs, null);
				// A null or empty cursor, or one that cannot move to its first row, leaves isFound
				// false and selects the no-name text.
				if ((cursor == null) || ((cursor != null) && (cursor.getCount() <= 0))) {
					isFound = false;
				} else {
					if (cursor.moveToFirst()) {
						p = Plan.fromCursor(cursor);
						isFound = true;
					} else {
						isFound = false;
					}
				}
				if (cursor != null) cursor.close();
				String s = "";
				if (isFound) {
					// Only the named form is saved, so a plan with an empty name is looked up
					// again on the next bind.
					if (p.planName.length() > 0) {
						s = String.format(context.getString(R.string.gcm_msg_lowusagealert), p.planName, message.appParam);
						// save content
						Message.updateContent(context, message.messageId, s);
					} else {
						s = String.format(context.getString(R.string.gcm_msg_lowusagealert_noname), message.appParam);
					}
				} else {
					s = String.format(context.getString(R.string.gcm_msg_lowusagealert_noname), message.appParam);
				}
				content = s;
			}
			if (message.type >= 4) {
				iconid = 4;
			}
			break;
		case 9:
			content = message.content;
			if (message.content.startsWith("transaction_id:")) {
				String tid = message.content.replace("transaction_id:", "");
				boolean isFound = true;
				String planName = context.getString(R.string.gcm_msg_planexpirationalert_noname);
				Plan plan = null;
				String where = "transactionId = ?";
				String[] whereArgs = {tid};
				Cursor cursor = context.getApplicationContext().getContentResolver().query(
						TransactionTable.CONTENT_URI, null, where, whereArgs, null);
				if ((cursor == null) || ((cursor != null) && (cursor.getCount() <= 0))) {
					isFound = false;
				} else {
					if (cursor.moveToFirst()) {
						SelectedPlan sp = SelectedPlan.fromCursor(cursor);
						plan = Plan.loadByPlanId(context.getApplicationContext(), sp.planId);
					}
				}
				if (cursor != null) cursor.close();
				String s = "";
				if (isFound) {
					// isFound stays true when the transaction row exists but the plan cannot be
					// loaded, so plan is checked for null here. That case also shows the no-name
					// text.
					if (plan != null && plan.planName.length() > 0) {
						planName = plan.planName;
						s = String.format(context.getString(R.string.gcm_msg_planexpirationalert), planName);
						// save content
						Message.updateContent(context, message.messageId, s);
					} else {
						s = planName;
					}
				} else {
					s = context.getString(R.string.gcm_msg_planexpirationalert_noname);
				}
				content = s;
			}
			if (message.type >= 4) {
				iconid = 4;
			}
			break;
		// Types 4 and above share one icon, e.g. type 7 loads icon_noti_4. Lower types keep their
		// own number.
		default:
			if (message.type >= 4) {
				iconid = 4;
			}
			content = message.content;
			break;
		}

		// This runs after the switch, so every type 2 row carries the plan detail text, including
		// the processing fallback and empty content.
		if (message.type == 2) {
			content += "<br>" + loadRawText(R.raw.plandetail);
		}
		
		int iconResId = context.getResources().getIdentifier("icon_noti_" + String.valueOf(iconid), "drawable", context.getPackageName());
		holder.iconView.setImageResource(iconResId);

		// Both views get the same text. For text that fits one line, LineCountListener later shows
		// singleContentView and hides the expandable part.
		holder.singleContentView.setText(Html.fromHtml(content));

		holder.contentView.setText(Html.fromHtml(content));
		holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
		Linkify.addLinks(holder.contentView, Linkify.WEB_URLS);
		holder.contentView.setListener(new LineCountListener(this, holder, message, position));

		holder.checkBox.setOnClickListener(new SelectClickListener(this, holder, message));
		// Show/hide checkbox based on selection mode
		holder.checkBox.setVisibility(this.selectionMode ? View.VISIBLE : View.GONE);
		// Set checked state
		boolean isChecked = selectedIds.contains(String.valueOf(message.messageId));
		holder.checkBox.setChecked(isChecked);
		
		// The holder is kept out of the recycle pool, so its expand state and listeners are never
		// reused for another message.
		holder.setIsRecyclable(false);

		holder.expandLayout.setInRecyclerView(true);
		holder.expandLayout.setExpanded(checkedPositions.get(position));

		// An expanded row sets singleContentView INVISIBLE rather than GONE, so it still takes its
		// space in the layout. A collapsed row shows it.
		holder.singleContentView.setVisibility(checkedPositions.get(position)? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_messagebox, null);
		return new MessageViewHolder(MessageAdapter.this, view);
	}
}
