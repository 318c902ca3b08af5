/*
 * Looks up the views of one list_item_messagebox row once. onBindViewHolder and the row listeners
 * then reach the title, date, icon, both content views, checkbox and expandable layout through
 * fields.
 */
package com.privatro.datamall.page.messagebox;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.customlayout.RecycleTextView;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;

final class MessageViewHolder extends RecyclerView.ViewHolder {
    private MessageAdapter adapter;
    TextView titleView;
    TextView singleContentView;
    TextView dateView;
    ImageView iconView;
    CardView cardView;
    /**
     * RecycleTextView accepts the TextViewLayoutListener that reports the line count after layout.
     */
    RecycleTextView contentView;
    CheckBox checkBox;

    public ExpandableLinearLayout expandLayout;

    public MessageViewHolder(MessageAdapter _adapter, View view) {
        super(view);
        this.adapter = _adapter;
        this.checkBox = (CheckBox) view.findViewById(R.id.cb_delete);

        this.cardView = (CardView) view.findViewById(R.id.rl_msgbox);
        this.titleView = (TextView) view.findViewById(R.id.tv_msg_title);
        this.singleContentView = (TextView) view.findViewById(R.id.tv_msg_content_single);
        this.contentView = (RecycleTextView) view.findViewById(R.id.tv_msg_content);
        this.dateView = (TextView) view.findViewById(R.id.tv_msg_date);
        this.iconView = (ImageView) view.findViewById(R.id.iv_msg_icon);
        expandLayout = (ExpandableLinearLayout) view.findViewById(R.id.expandableLayout);
        // The card's tag points back to this holder, so code holding only the card view can
        // recover it through getTag().
        cardView.setTag(this);
    }
}
