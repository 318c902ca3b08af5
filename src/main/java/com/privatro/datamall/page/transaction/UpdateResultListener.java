package com.privatro.datamall.page.transaction;

import android.view.View;

import com.privatro.datamall.common.AppLog;
import com.privatro.dmsdk.callback.StagedCodeListener;

/**
 * Stages one and three both hide the progress bar and call pagerAdapter.notifyDataSetChanged(); stage two only logs,
 * so the spinner stays up until stage one or three reports, whatever the return code.
 */
final class UpdateResultListener implements StagedCodeListener {
    private TransactionActivity activity;

    UpdateResultListener(TransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStageOne(int returnCode) {
        AppLog.getInstance().logInfo("TransactionFragment", "onGetUpdateBalanceUsage " + returnCode);
        activity.progressBar.setVisibility(View.GONE);
        activity.pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onStageTwo(int returnCode) {
        AppLog.getInstance().logInfo("TransactionFragment", "onGetUpdateUserProfile " + returnCode);
    }

    @Override
    public final void onStageThree(int returnCode) {
        AppLog.getInstance().logInfo("TransactionFragment", "onGetUpdateTransaction " + returnCode);
        activity.progressBar.setVisibility(View.GONE);
        activity.pagerAdapter.notifyDataSetChanged();
    }
}
