/*
 * Acts as the CommentListener for one send: it first checks that the fragment still has an
 * activity, then dismisses the loading indicator and branches on the result, where only 0 counts
 * as success.
 */
package com.privatro.datamall.page;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback2.CommentListener;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The server's answer to a comment: on success the form is cleared and thanked, else the error is
 * shown.
 */
final class FeedbackResultCallback implements CommentListener {

    private FeedbackFragment fragment;

    FeedbackResultCallback(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int result) {
        // Returns early when the fragment has no activity, so no dialog is built and
        // dismissLoading is not called.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissLoading();
        if (result == 0) {
            // The input is cleared only on success, so a failed send leaves the typed text in
            // place for another try.
            fragment.feedbackInput.setText("");
            new SweetAlertDialog(fragment.getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(fragment.getStringRes(R.string.feedback_sent))
                    .setConfirmText(fragment.getStringRes(R.string.general_ok))
                    .show();
        } else {
            // The result code goes to ErrorMessages unchanged, with null as the third argument.
            ErrorMessages.getInstance().showErrorDialog(fragment.getActivity(), result, null);
        }
    }
}
