/*
 * Action mode callback for PinEntryEditText that stops the text selection action bar from opening.
 */
package com.privatro.datamall.customlayout;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

final class PinEntryActionModeCallback implements ActionMode.Callback {

    private PinEntryEditText editText;

    PinEntryActionModeCallback(final PinEntryEditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
        // Returning false aborts the action mode, so no copy, cut or paste menu appears for the
        // PIN field.
        return false;
    }

    @Override
    public final boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
        return false;
    }

    @Override
    public final boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
        return false;
    }

    @Override
    public final void onDestroyActionMode(final ActionMode mode) {
    }
}
