package com.privatro.datamall.page.transaction;

import android.widget.RadioGroup;

import com.privatro.ctm.sdkdatamall.R;

final class RefundReasonListener implements RadioGroup.OnCheckedChangeListener {
    private RefundActivity activity;

    RefundReasonListener(RefundActivity refundActivity) {
        this.activity = refundActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Only the other-reason choice makes the input editable and focused. Any other choice
        // disables it, but its text is kept.
        if (i == R.id.radio_reason_other) {
            this.activity.otherReasonInput.setEnabled(true);
            // Focusable in touch mode must be set before requestFocus, or the request fails while
            // in touch mode.
            this.activity.otherReasonInput.setFocusableInTouchMode(true);
            this.activity.otherReasonInput.setFocusable(true);
            this.activity.otherReasonInput.requestFocus();
            return;
        }
        this.activity.otherReasonInput.setEnabled(false);
        this.activity.otherReasonInput.setFocusableInTouchMode(false);
        this.activity.otherReasonInput.setFocusable(false);
    }
}
