/*
 * Handles taps on transaction rows. A row whose plan name equals the fragment's unknown text only
 * shows that text as a toast, while any other row hands a PlanDetailLaunchRunnable to
 * StatusBarTinter.runWhenReady.
 */
package com.privatro.datamall.page.transaction;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.statusbar.tint.StatusBarTinter;

final class TransactionItemClickListener implements AdapterView.OnItemClickListener {
    final TransactionRecordFragment fragment;

    TransactionItemClickListener(TransactionRecordFragment transactionRecordFragment) {
        this.fragment = transactionRecordFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View i, int i2, long j) {
        // The position indexes fragment.holders, which bindView fills by cursor position.
        if (!fragment.holders.get(i2).planNameText.getText().toString().equals(fragment.unknownText)) {
            StatusBarTinter.getInstance().runWhenReady(fragment.getActivity(),
                    new PlanDetailLaunchRunnable(this, i2));
            return;
        }
        Toast.makeText(fragment.getActivity(), fragment.unknownText, Toast.LENGTH_SHORT).show();
    }
}
