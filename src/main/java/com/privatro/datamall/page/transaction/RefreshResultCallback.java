/*
 * Receives the three staged results of the fetch started by TransactionRecordFragment.refreshData.
 * Each stage stops the swipe spinner, and a 403 at any stage shows the dialog from refreshData,
 * whose confirm signs the user out. Only a stage-three result other than 403 refreshes the list
 * and acknowledges plan status with PlanManager.
 */
package com.privatro.datamall.page.transaction;

import com.privatro.dmsdk.callback.PlanManager;
import com.privatro.dmsdk.callback.StagedCodeListener;

final class RefreshResultCallback implements StagedCodeListener {
    private TransactionRecordFragment fragment;
    private cn.pedant.SweetAlert.SweetAlertDialog dialog;

    RefreshResultCallback(TransactionRecordFragment transactionRecordFragment, cn.pedant.SweetAlert.SweetAlertDialog g) {
        this.fragment = transactionRecordFragment;
        this.dialog = g;
    }

    @Override
    public final void onStageOne(int i) {
        new StringBuilder("onGetUpdateBalanceUsage returnCode:").append(i);
        this.fragment.refreshLayout.setRefreshing(false);
        // Skipping show while the dialog is already up keeps a 403 reported by more than one stage
        // from reopening it.
        if (i == 403 && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public final void onStageTwo(int i) {
        new StringBuilder("onGetUpdateUserProfile returnCode:").append(i);
        this.fragment.refreshLayout.setRefreshing(false);
        if (i == 403 && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public final void onStageThree(int i) {
        new StringBuilder("onGetUpdateTransaction returnCode:").append(i);
        this.fragment.refreshLayout.setRefreshing(false);
        if (i == 403) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            this.fragment.adapter.notifyDataSetChanged();
            PlanManager.getInstance().ackPlanStatus(true);
        }
    }
}
