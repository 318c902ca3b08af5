/*
 * Decides whether the app must, may or need not be upgraded, shows the matching dialog and can
 * download a new package and hand it to the system installer. onPostCreate starts the check: when
 * a network is present it hands off to AppLogic.checkVersion, and otherwise checkAppVersion
 * compares a fixed build number with version values saved in the "TRAVELERFREE" preferences.
 * checkUpgrade then turns the resulting upgradeState into a dialog or a finish with RESULT_OK.
 * startDownload runs a progress thread and an UpgradeCheckTask side by side, and downloadApk
 * reports through the shared progress and downloadSucceeded fields. installApk and
 * onActivityResult are linked by request code 123, and the latter sets the result the caller
 * receives.
 */
package com.privatro.datamall;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.roamalert.NetworkChangeReceiver;
import com.privatro.dmsdk.callback.AppLogic;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class UpgradeCheckActivity extends com.privatro.datamall.base.BaseActivity {

    static String TAG = UpgradeCheckActivity.class.getCanonicalName();

    /**
     * Static and null until onCreate assigns it, so downloadApk depends on onCreate having run
     * first.
     */
    private static String downloadDir;
    /**
     * A package already at apkPath is renamed to this name before a new download writes there.
     */
    private static String oldApkName = "travelerfree.old.apk";
    private static String apkName = "travelerfree.apk";
    static String apkPath;

    /**
     * Static, and assigned in checkUpgrade from PREF_DOWNLOAD_URL. While it is empty, downloadApk
     * returns "" without opening a connection.
     */
    private static String downloadUrl = "";

    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;

    String downloadingTitle;

    int checkState = 1;
    /**
     * Download percentage written by downloadApk. It is forced to 100 at the end whether the
     * download succeeded or failed, so a reader polling it can tell the download is over.
     */
    int progress = 0;

    String errorTitle;
    private String networkErrorTitle;


    /**
     * Set true only when downloadApk reaches its "done" return, and false after a caught
     * exception.
     */
    boolean downloadSucceeded = false;

    SweetAlertDialog progressDialog;
    private Context appContext;

    /**
     * Builds a content URI for the file through FileProvider with the given authority, which must
     * match a provider declared for the app. The read-permission flag lets the installer open that
     * URI.
     */
    final void installApk(String path) {
        File apk = new File(path);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(this, "com.privatro.ctm.sdkdatamall.fileprovider", apk), "application/vnd.android.package-archive");
        // Request code 123 is what onActivityResult checks to recognise the installer's reply.
        startActivityForResult(intent, 123);
    }

    final void startDownload() {
        // The dialog cannot be cancelled, so the user cannot leave it while the download runs.
        progressDialog = new SweetAlertDialog(this, 5);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText(downloadingTitle);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // "notification" is the value of Context.NOTIFICATION_SERVICE.
        notificationManager = (NotificationManager) getSystemService("notification");
        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setContentTitle((CharSequence) getString(R.string.app_full_name)).setContentText(downloadingTitle).setSmallIcon(R.drawable.ic_launcher);
        // The dialog and notification fields are assigned before the thread and the task start, so
        // both are set by the time either runs.
        new Thread(new DownloadProgressRunnable(this)).start();
        new UpgradeCheckTask(this).execute(new Void[0]);
    }

    /**
     * The saved values default to -1 when missing, which gives NO_UPGRADE. For example, min 20005
     * means 20004 < 20005, so FORCE. With min -1, option 20010 and saved 20008, the result is
     * OPTION. If saved is also 20010, the result is NO_UPGRADE.
     */
    final void checkAppVersion() {
        // check app version
        // set upgradestate
        SharedPreferences prefs = getSharedPreferences("TRAVELERFREE", MODE_PRIVATE);
        int optionupgrade = prefs.getInt("PREF_APP_VERSION", -1);
        int minrequiredupgrade = prefs.getInt("PREF_MIN_APP_SUPPORTED_VERSION", -1);
        int saveoptionupgrade = prefs.getInt("PREF_SAVE_OPTIONAL_APP_VERSION", -1);
        int buildversion = 20004;


        if ( buildversion < minrequiredupgrade) {
            upgradeState = UPGRADE_STATE_FORCE_UPGRADE;
        } else if ( (buildversion >= minrequiredupgrade) && (buildversion < optionupgrade) && (saveoptionupgrade < optionupgrade)) {
            upgradeState = UPGRADE_STATE_OPTION_UPGRADE;
        } else {
            upgradeState = UPGRADE_STATE_NO_UPGRADE;
        }
        AppLog.getInstance();
        AppLog.logInfo(TAG, "checkAppVersion upgradecheck:" + upgradeState);

    }

    /**
     * Reads upgradeState as it was left by checkAppVersion or by earlier code, so that state must
     * be set before this is called.
     */
    final void checkUpgrade() {

        SharedPreferences prefs = getSharedPreferences("TRAVELERFREE", MODE_PRIVATE);
        String lnk = prefs.getString("PREF_DOWNLOAD_URL", "");
        // startDownload fetches from this link when it is not the store page.
        downloadUrl = lnk;
        int optionupgrade = prefs.getInt("PREF_APP_VERSION", -1);


        AppLog.getInstance();
        AppLog.logInfo(TAG, "CheckUpgrade upgradecheck:" + upgradeState);

        // A forced upgrade gives only exit or download, and the dialog cannot be dismissed any
        // other way.
        if (upgradeState == UPGRADE_STATE_FORCE_UPGRADE) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(UpgradeCheckActivity.this, 3);
            sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            sweetAlertDialog.setTitleText(getString(R.string.title_activity_upgrade_check))
                    .setContentText(getString(R.string.title_force_upgrade))
                    .setCancelText(getString(R.string.title_exit))
                    .setConfirmText(getString(R.string.title_download_latest))
                    .setCancelClickListener(new UpgradeCloseListener(this))
                    .setConfirmClickListener(new UpgradeDialogListener(this, lnk)).setCancelable(false);
            sweetAlertDialog.show();

        } else if (upgradeState == UpgradeCheckActivity.UPGRADE_STATE_OPTION_UPGRADE) {

            //saving status that latest normal optional upgrade got and latest is above previous
            //so prevent same optional upgrade to be shown to same user in the future
            prefs.edit().putInt("PREF_SAVE_OPTIONAL_APP_VERSION", optionupgrade).apply();

            SweetAlertDialog successDialog = new SweetAlertDialog(UpgradeCheckActivity.this, 0);
            successDialog.setTitleText(getString(R.string.title_activity_upgrade_check))
                    .setContentText(getString(R.string.title_force_upgrade))
                    .setCancelText(getString(R.string.title_later))
                    .setConfirmText(getString(R.string.title_download_latest))
                    .setCancelClickListener(new UpgradeResultOkListener(this))
                    .setConfirmClickListener(new UpgradeLinkListener(this, lnk)).setCancelable(false);
            successDialog.show();
        } else if (upgradeState == UpgradeCheckActivity.UPGRADE_STATE_FAIL) {
            handleFatalError();
        } else {
            // Reached for NO_UPGRADE and for any unrecognised state, and returns the caller's own
            // intent with RESULT_OK.
            setResult(Activity.RESULT_OK, getIntent());
            finishActivity();
        }
    }

    /**
     * Shows the general error; its button closes the screen without a result, so the app ends.
     */
    final void handleFatalError() {
        createDialog(errorTitle).setConfirmClickListener(new UpgradeCloseListener(this)).show();
    }

    /**
     * Returns "" when there is no URL, "done" once the response has been handled without an
     * exception, and "fail" after a malformed-URL or I/O exception.
     */
    final String downloadApk() {

        if (downloadUrl.equals("")) return "";

        try {
            File apkDir = new File(downloadDir);
            // mkdir creates only the last directory level. Its parent is the app's files
            // directory.
            if (!apkDir.exists()) apkDir.mkdir();

            File apk = new File(apkPath);
            if (apk.exists()) apk.renameTo(new File(downloadDir, oldApkName));

            URL url = new URL(downloadUrl);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.connect();

            FileOutputStream fos = new FileOutputStream(apk);
            InputStream is = c.getInputStream();

            // Only responses below 400 are read, and only a 200 body is copied into the file.
            List<String> contentLengthList = c.getHeaderFields().get("content-Length");
            int contentLength = 0;
            if (contentLengthList != null && !contentLengthList.isEmpty()) {
                contentLength = Integer.parseInt(contentLengthList.get(0));
            }

            byte[] buffer = new byte[1024];
            int len1 = 0;
            int readLength = 0;
            if (c.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST) {
                switch (c.getResponseCode()) {
                    case HttpURLConnection.HTTP_OK:
                        contentLength = c.getContentLength();
                        progress = 0;
                        while ((len1 = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, len1);
                            readLength += len1;
                            // Multiplying by 100L keeps the product in long. For example,
                            // 30,000,000 bytes × 100 is 3,000,000,000, which would overflow int.
                            // With 51,200 of 204,800 bytes read, progress is 25.
                            progress = (int) (readLength * 100L / contentLength);
                        }
                        break;
                    default:
                        break;
                }
            }

            fos.close();
            is.close();
            progress = 100;
            downloadSucceeded = true;
            return "done";
        } catch (MalformedURLException mue) {
            mue.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        // Reached only after an exception. Progress is still set to 100 so anything waiting on it
        // sees the end.
        progress = 100;
        downloadSucceeded = false;
        return "fail";
    }

    final void finishActivity() {
        finish();
        // Passing 0 for both animations removes the closing transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        new StringBuilder(
                " onActivityResult").append(resultCode);

        // RESULT_OK goes back only when the installer returned OK during an optional upgrade. A
        // forced upgrade, or any other reply or request, yields RESULT_CANCELED.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                if (upgradeState == UPGRADE_STATE_OPTION_UPGRADE) {
                    setResult(Activity.RESULT_OK, getIntent());
                } else {
                    setResult(Activity.RESULT_CANCELED);
                }
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finishActivity();

    }

    /**
     * Override to add customized actions for activity start
     *
     * @param savedInstanceState The saved instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upgrade_check);
        // The titles are loaded here so that the dialogs and notification created later can use
        // them.
        errorTitle = getStringRes(R.string.title_general_error);
        downloadingTitle = getStringRes(R.string.title_downloading);
        networkErrorTitle = getStringRes(R.string.title_check_network_connection);

        getSupportActionBar().hide();
        appContext = getApplicationContext();
        // The package is kept in the app's own files, where no other app can replace it before the install.
        downloadDir = getFilesDir().getPath() + "/download";
        apkPath = downloadDir + "/" + apkName;

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Offline, only a forced upgrade found in saved preferences shows a dialog. An optional
        // one is skipped and the screen finishes with RESULT_OK.
        boolean networkConnected = NetworkChangeReceiver.getNetworkType(appContext) != NetworkChangeReceiver.NO_NETWORK;
        if (networkConnected) {
            AppLogic.getInstance().checkVersion(new UpgradeFetchListener(this));
        } else {
            checkAppVersion();
            if (upgradeState == UPGRADE_STATE_FORCE_UPGRADE) {
                checkUpgrade();
            } else {
                setResult(Activity.RESULT_OK, getIntent());
                finishActivity();
            }
        }
    }

    /**
     * Static, so the value is shared by every instance and outlives a recreated activity while the
     * process lives. It starts at 0, which is NO_UPGRADE.
     */
    static int upgradeState = 0;

    static final int UPGRADE_STATE_NO_UPGRADE = 0;
    static final int UPGRADE_STATE_FORCE_UPGRADE = 1;
    static final int UPGRADE_STATE_OPTION_UPGRADE = 2;
    static final int UPGRADE_STATE_FAIL = 3;

}
