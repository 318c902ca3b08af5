/*
 * Receives the result of AppLogic.checkVersion for UpgradeCheckActivity and sets the shared
 * upgradeState. A -1014 ends in the fatal error dialog with no further step. -1001 and -1004 mean
 * no upgrade, and any other code recomputes the state from stored versions. For every code but
 * -1014, checkUpgrade then runs through RetryUpgradeTask two seconds later.
 */
package com.privatro.datamall;

import android.os.Handler;

import com.privatro.datamall.common.AppLog;
import com.privatro.dmsdk.callback.IntListener;

final class UpgradeFetchListener implements IntListener {
    final UpgradeCheckActivity activity;

    UpgradeFetchListener(UpgradeCheckActivity upgradeCheckActivity) {
        this.activity = upgradeCheckActivity;
    }

    @Override
    public final void onInt(int returnCode) {
        if (returnCode == -1014) {
            AppLog.getInstance();
            AppLog.logInfo(UpgradeCheckActivity.TAG, "MD5 ERROR");
            this.activity.handleFatalError();
            return;
        }
        if (returnCode == -1001) {
            UpgradeCheckActivity.upgradeState = UpgradeCheckActivity.UPGRADE_STATE_NO_UPGRADE;
        } else if (returnCode == -1004) {
            UpgradeCheckActivity.upgradeState = UpgradeCheckActivity.UPGRADE_STATE_NO_UPGRADE;
        } else {
            this.activity.checkAppVersion();
        }
        // new Handler() binds to the current thread's looper, so this callback must arrive on a
        // thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new RetryUpgradeTask(this), 2000L);
    }
}
