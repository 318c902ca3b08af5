/*
 * Runnable that UpgradeFetchListener posts two seconds after a version check. It calls
 * checkUpgrade on the listener's activity, which shows the dialog that matches upgradeState.
 */
package com.privatro.datamall;

final class RetryUpgradeTask implements Runnable {
    private UpgradeFetchListener callback;

    RetryUpgradeTask(UpgradeFetchListener upgradeFetchListener) {
        this.callback = upgradeFetchListener;
    }

    @Override
    public final void run() {
        String tag = UpgradeCheckActivity.TAG;
        this.callback.activity.checkUpgrade();
    }
}
