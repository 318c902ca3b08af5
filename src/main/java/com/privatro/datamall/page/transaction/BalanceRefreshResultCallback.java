/*
 * Receives the three staged results of a balance refresh and updates the BalanceRecordFragment it
 * was built for. Each stage stops the swipe spinner, and a code of 403 at any stage shows the
 * dialog passed in. Only a stage-three result other than 403 refreshes the list and acknowledges
 * plan status with PlanManager.
 */
package com.privatro.datamall.page.transaction;

import com.privatro.dmsdk.callback.PlanManager;
import com.privatro.dmsdk.callback.StagedCodeListener;

final class BalanceRefreshResultCallback implements StagedCodeListener {
    private BalanceRecordFragment fragment;
    private cn.pedant.SweetAlert.SweetAlertDialog dialog;

    BalanceRefreshResultCallback(BalanceRecordFragment balanceRecordFragment, cn.pedant.SweetAlert.SweetAlertDialog g) {
        this.fragment = balanceRecordFragment;
        this.dialog = g;
    }

    @Override
    public final void onStageOne(int i) {
        new StringBuilder("onGetUpdateBalanceUsage returnCode:").append(i);
        this.fragment.refreshLayout.setRefreshing(false);
        // The isShowing check keeps a 403 reported by several stages from showing the same dialog
        // again while it is already up.
        if (i == 403 && !dialog.isShowing()) {
            this.dialog.show();
        }
    }

    @Override
    public final void onStageTwo(int i) {
        new StringBuilder("onGetUpdateUserProfile returnCode:").append(i);
        this.fragment.refreshLayout.setRefreshing(false);
        if (i == 403 && !dialog.isShowing()) {
            this.dialog.show();
        }
    }

    @Override
    public final void onStageThree(int i) {
        new StringBuilder("onGetUpdateTransaction returnCode:").append(i);
        this.fragment.refreshLayout.setRefreshing(false);
        if (i == 403) {
            if (!dialog.isShowing()) {
                this.dialog.show();
            }
        } else {
            this.fragment.adapter.notifyDataSetChanged();
            PlanManager.getInstance().ackPlanStatus(true);
        }
    }
}
