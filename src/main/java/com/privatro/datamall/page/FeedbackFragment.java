/*
 * Inflates the feedback layout and, once the view exists, looks up the input field and attaches
 * the send listener. feedbackInput is public so that other classes can reach it;
 * FeedbackResultCallback empties it after a successful send.
 */
package com.privatro.datamall.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseFragment;

/**
 * The feedback form of the side menu: the user's comment goes to the server through the SDK's
 * AddUserComment.
 */
public class FeedbackFragment extends BaseFragment {

    /**
     * MainActivity hides the keyboard from this field when the menu opens.
     */
    public EditText feedbackInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned only here, so the field is null until onViewCreated has run.
        feedbackInput = (EditText) view.findViewById(R.id.et_feedback_input);
        view.findViewById(R.id.bt_feedback_send).setOnClickListener(new FeedbackSendClickListener(this));
    }
}
