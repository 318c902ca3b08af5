/*
 * Enables RefundActivity's free-text reason field only while the radio button radio_reason_other
 * is checked; choosing any other reason disables the field and makes it unfocusable.
 */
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
        if (i == R.id.radio_reason_other) {
            this.activity.reasonEditText.setEnabled(true);
            this.activity.reasonEditText.setFocusableInTouchMode(true);
            this.activity.reasonEditText.setFocusable(true);
            // requestFocus comes after the focusable calls because a view that is not focusable
            // cannot take focus.
            this.activity.reasonEditText.requestFocus();
            return;
        }
        this.activity.reasonEditText.setEnabled(false);
        this.activity.reasonEditText.setFocusableInTouchMode(false);
        this.activity.reasonEditText.setFocusable(false);
    }
}
