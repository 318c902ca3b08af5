/*
 * Handles the result code of the first data fetch on an AppLogic: it records success in shared
 * preferences, logs and forwards the code, then clears the fetch callback.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.util.CrashLogger;

final class AppInitCallback implements IntListener {
    private AppLogic fetcher;

    AppInitCallback(AppLogic fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void onInt(int errorCode) {
        if (errorCode == -1001 ||
                errorCode == -1004 ||
                errorCode == -1014) {
            // Something wrong.
        } else {
            AppLogic.preferences.edit().putBoolean("PREF_APP_INIT", true).commit();
            // Any code outside the three listed ones counts as success, so -1002 is stored as done
            // and reported as 0.
            errorCode = 0;
        }
        CrashLogger.getInstance().log(AppLogic.tag, "DataFetch b1stDataFetch errorcode:" + errorCode);
        // clearDataFetchCallback runs even when dataFetchCallback is null.
        if (fetcher.dataFetchCallback != null)
            fetcher.dataFetchCallback.onResult(errorCode);
        synchronized(this) {
            AppLogic.clearDataFetchCallback(fetcher, null);
        }
    }
}
