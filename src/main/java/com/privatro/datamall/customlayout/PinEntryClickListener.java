/*
 * Click handler that moves the cursor to the end of the PIN text, then passes the click to the
 * field's own listener if one is set.
 */
package com.privatro.datamall.customlayout;

import android.view.View;

final class PinEntryClickListener implements View.OnClickListener {

    private PinEntryEditText editText;

    PinEntryClickListener(final PinEntryEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(final View v) {
        editText.setSelection(editText.getText().length());
        if (editText.clickListener != null) {
            editText.clickListener.onClick(v);
        }
    }
}
