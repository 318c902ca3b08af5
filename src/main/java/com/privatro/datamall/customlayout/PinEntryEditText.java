/*
 * Takes over click and selection handling when it is built: every constructor calls init, which
 * installs an internal click listener and an action mode callback.
 */
package com.privatro.datamall.customlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * Text field for the SMS code. A tap keeps the cursor at the end, and the copy, cut and paste
 * menu never opens.
 */
public class PinEntryEditText extends EditText {
    /**
     * Listener set by the screen; PinEntryClickListener calls it after moving the cursor.
     */
    View.OnClickListener clickListener;

    public PinEntryEditText(Context context) {
        super(context);
        init();
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // super is called because this class overrides setOnClickListener to store a listener
        // rather than install it.
        super.setOnClickListener(new PinEntryClickListener(this));
        setCustomSelectionActionModeCallback(new PinEntryActionModeCallback(this));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Never calls super, so the internal listener stays installed and the screen's listener is
        // only kept for PinEntryClickListener to call.
        clickListener = listener;
    }
}
