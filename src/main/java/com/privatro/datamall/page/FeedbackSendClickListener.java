package com.privatro.datamall.page;

import android.support.design.UserComment;
import android.view.View;

import com.privatro.datamall.AppUtils;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback2.SessionManager;

/**
 * Sends the typed comment; an empty one is not sent.
 */
final class FeedbackSendClickListener implements View.OnClickListener {

    private FeedbackFragment fragment;

    FeedbackSendClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String comment = fragment.feedbackInput.getText().toString().trim();
        if (comment.isEmpty()) {
            return;
        }
        AppUtils.hideKeyboardAndClearFocus(fragment.getActivity(), fragment.feedbackInput);
        int result = SessionManager.getInstance().addUserComment(new UserComment(comment),
                new FeedbackResultCallback(fragment));
        if (result == 0) {
            fragment.handleError(0);
        } else {
            ErrorMessages.getInstance().showErrorDialog(fragment.getActivity(), result, null);
        }
    }
}
