/*
 * Callback that SplashScreen passes to AppLogic.fetchData; it turns the fetch's return code into
 * the next startup step. A -1001 while the app is not yet initialised, or a -1014, shows the
 * splash error dialog. Every other code launches UpgradeCheckActivity with request code 111, and
 * SplashScreen.onActivityResult handles its result.
 */
package com.privatro.datamall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.privatro.datamall.common.AppLog;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.IntResultListener;

final class DataFetchListener implements IntResultListener {
    private SplashScreen splashScreen;

    DataFetchListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onResult(int returnCode) {
        AppLog.getInstance();
        AppLog.logInfo(SplashScreen.class.getSimpleName(), "DataFetch returnCode:" + returnCode);
        if (!AppLogic.getInstance().isAppInitialized() && returnCode == -1001) {
            // Both return paths leave the screen unchanged when the dialog is null or already
            // showing.
            if (this.splashScreen.alertDialog != null && !this.splashScreen.alertDialog.isShowing()) {
                this.splashScreen.alertDialog.show();
                return;
            }
            return;
        }
        if (returnCode != -1014) {

            // After a forced reset the stored latest version is set to 20004. The next launch's
            // comparison in SplashScreen.onCreate then finds the two equal and does not force a
            // reset again.
            if ( this.splashScreen.forceReset) {
                SharedPreferences prefs = this.splashScreen.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
                prefs.edit().putInt("PREF_LATEST_APP_VERSION", 20004).apply();
            }

            Intent upgradeCheck = new Intent(this.splashScreen, UpgradeCheckActivity.class);
            upgradeCheck.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.splashScreen.startActivityForResult(upgradeCheck, 111);
            return;
        }
        if (this.splashScreen.alertDialog != null && !this.splashScreen.alertDialog.isShowing()) {
            this.splashScreen.alertDialog.show();
        }
    }
}
