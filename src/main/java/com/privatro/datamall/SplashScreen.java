/*
 * Startup screen that prepares app data before the rest of the app runs and reports the outcome to
 * its caller through setResult. onCreate shows the version, goes fullscreen and decides forceReset
 * from the stored version. onPostCreate then requests location and phone-state permissions. The
 * permission callback builds the error dialog and calls AppLogic.fetchData, then shows the dialog,
 * hands over to UpgradeCheckActivity with request code 111, or posts DelayedQuitTask.
 * DataFetchListener, CancelDialogListener and DelayedQuitTask reach back into the package-visible
 * fields.
 */
package com.privatro.datamall;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.AppLog;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.IntResultListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SplashScreen extends com.privatro.datamall.base.BaseSupportFragment {

    private TextView versionLabel;

    private com.privatro.datamall.common.FullscreenHelper loader;
    private TextView fullscreenContent;
    ProgressBar progressBar;
    /**
     * alertDialog stays null until the permission result arrives, which is why every caller checks
     * it for null before showing it.
     */
    public SweetAlertDialog alertDialog = null;
    Context context = null;
    /**
     * forceReset becomes true only when the CHECK_DATA_REFETCH extra is set and a stored version
     * exists that differs from 20004. It is passed to fetchData and read by DataFetchListener.
     */
    boolean forceReset = false;

    /**
     * defaultCode is the request code for the permission request. onRequestPermissionsResult
     * ignores results that arrive under any other code.
     */
    final private int defaultCode = 0;

    public static boolean isChinaMobileSim(Context context) {
        boolean isChinaMobileSIM = false;
        if (!"APP_Production_Platform".equals("Production_Platform")) {
            return false;
        }

        TelephonyManager telephonyManager = ((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE));

        String operator = telephonyManager.getSimOperator();

        final int allowedSubscriber = 5;// MCC (3 digits) + MNC (2 digits)

        // An operator code that is null or shorter than five characters is treated as empty, which
        // leaves the result false.
        if (operator == null || operator.length() < allowedSubscriber) {
            operator = "";
        }

        if (operator != null) {
            if (!operator.equals("")) {
                // String.contains tests for a substring of the comma-separated list, so an
                // operator equal to any one entry matches.
                isChinaMobileSIM = "46000,46002,46007"
                        .contains(operator);
            }
        }
        return isChinaMobileSIM;
    }

    /**
     * Handles the result of UpgradeCheckActivity, started with request code 111. RESULT_OK passes
     * the launching intent back as OK with a fade. RESULT_CANCELED passes a cancel. Any other
     * request code or result leaves the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        new StringBuilder(
                " onActivityResult").append(resultCode);

        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, getIntent());
                progressBar.setVisibility(View.INVISIBLE);
                finish();
                overridePendingTransition(R.anim.abc_fade_in ,  R.anim.abc_fade_out);
                return;
            } else if (resultCode == Activity.RESULT_CANCELED) {
                setResult(Activity.RESULT_CANCELED);
                progressBar.setVisibility(View.INVISIBLE);
                finish();
            }
        }


    }

    /**
     * The back key does nothing here, so the screen ends only through the paths that set a result.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Override to add customized actions for activity start
     *
     * @param savedInstanceState The saved instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash_screen);

        versionLabel = (TextView) findViewById(R.id.tv_versionlabel);

        fullscreenContent = (TextView) findViewById(R.id.fullscreen_content);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        context = this;
        // Hide the action bar.
        getActionBar().hide();

        loader = com.privatro.datamall.common.FullscreenHelper.create(this, fullscreenContent, 6);

        // Fullscreen stays on until the permission result arrives, where exitFullscreen is called
        // before the dialog is built.
        loader.enterFullscreen();
        AppLog.getInstance();
        AppLog.logInfo(SplashScreen.class.getSimpleName(), "onCreate getCountry:" + Locale.getDefault().getCountry() + " , getLanguage:" + Locale.getDefault().getLanguage());

        try {
            // If the package info cannot be found, the exception is ignored and the label keeps
            // its text from the layout.
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionLabel.setText("APP_" + pinfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {

        }

        Intent intent = getIntent();

        // Without extras, forceReset keeps its default of false.
        if (intent != null && intent.getExtras()!= null) {
            AppLog.getInstance();
            AppLog.logInfo(SplashScreen.class.getSimpleName(), "Constants.CHECK_DATA_REFETCH:" + (intent.getExtras().getBoolean("CHECK_DATA_REFETCH")));
            if ( intent.getExtras().getBoolean("CHECK_DATA_REFETCH")) {
                SharedPreferences prefs = getSharedPreferences("TRAVELERFREE", MODE_PRIVATE);
                int lastappversion = prefs.getInt("PREF_LATEST_APP_VERSION", -1);
                AppLog.getInstance();
                AppLog.logInfo(SplashScreen.class.getSimpleName(), "lastappversion:" + lastappversion);
                AppLog.getInstance();
                AppLog.logInfo(SplashScreen.class.getSimpleName(), "BuildConfig.VERSION_CODE:" + 20004);
                // With no stored version, lastappversion reads -1, so 20004 is written and
                // forceReset stays false because the local value is still -1. With 20003 stored,
                // forceReset becomes true. With 20004 stored, it stays false.
                if ( lastappversion == -1) { // first time setup
                    prefs.edit().putInt("PREF_LATEST_APP_VERSION", 20004).apply();
                }

                if ( lastappversion >= 0 && 20004 != lastappversion) {
                    forceReset = true;
                } else {
                    forceReset = false;
                }

            }
        }
        AppLog.getInstance();
        AppLog.logInfo(SplashScreen.class.getSimpleName(), "forceReset:" + forceReset);

    }

    /**
     * Permissions are requested only after creation. The system answers through
     * onRequestPermissionsResult, which carries on with startup whatever the user chooses.
     */
    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);

        AppLog.getInstance();
        AppLog.logInfo(SplashScreen.class.getSimpleName(), "onPostCreate");

        // Check for permission to read state
        AppLog.getInstance();
        AppLog.logInfo(SplashScreen.class.getSimpleName(), "checkPermission");
        List permissionNeeded = new ArrayList<String>();
        permissionNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionNeeded.add(Manifest.permission.READ_PHONE_STATE);
        // toArray with a correctly sized String[] returns a String[] even though the list is raw,
        // so the cast holds.
        ActivityCompat.requestPermissions(this, (String[]) permissionNeeded.toArray(new String[permissionNeeded.size()]),
                defaultCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLog.getInstance();
        AppLog.logInfo(SplashScreen.class.getSimpleName(), "permissions:" + permissions);
        AppLog.getInstance();
        AppLog.logInfo(SplashScreen.class.getSimpleName(), "grantResults:" + grantResults);
        if (requestCode == defaultCode) {
            // Only grantResults[0], the fine-location answer, decides which message is logged. An
            // empty array, as after an interrupted request, logs a denial. Neither outcome stops
            // startup.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppLog.getInstance();
                AppLog.logInfo(SplashScreen.class.getSimpleName(), "permission granted");
            } else {
                AppLog.getInstance();
                AppLog.logInfo(SplashScreen.class.getSimpleName(), "permission denied");
            }

            AppLog.getInstance();
            AppLog.logInfo(SplashScreen.class.getSimpleName(), "initAppData");
            loader.exitFullscreen();
            // The dialog is built before fetchData is called because DataFetchListener may show it
            // from its callback.
            alertDialog = new SweetAlertDialog(SplashScreen.this, 3);
            String dialogTitle = CMApplication.getAppContext().getResources()
                    .getString(R.string.general_error_title);
            String buttonTitle = CMApplication.getAppContext().getResources()
                    .getString(R.string.general_ok);
            alertDialog.setTitleText(dialogTitle);
            alertDialog.setContentText(getString(R.string.empty_db));
            // The dialog cannot be cancelled, so its confirm button is the only way out, and
            // CancelDialogListener turns that into RESULT_CANCELED and finish.
            alertDialog.setCancelable(false);
            alertDialog.setConfirmText(buttonTitle);

            alertDialog.setConfirmClickListener(new CancelDialogListener(this));
            IntResultListener callback = new DataFetchListener(this);
            // retVal chooses the next step. A -1002 with the app uninitialised shows the error
            // dialog, and 1 starts UpgradeCheckActivity. A -1002 with the app initialised either
            // forces the upgrade check or finishes with OK after 500 ms. Any other value takes no
            // step here.
            int retVal = AppLogic.getInstance().fetchData(callback, forceReset);


            AppLog.getInstance();
            AppLog.logWarning(SplashScreen.class.getSimpleName(), "initAppData error: " + retVal);
            if (!AppLogic.getInstance().isAppInitialized()
                    && retVal == -1002) {
                if (alertDialog != null && !alertDialog.isShowing()) {
                    alertDialog.show();
                }
            } else if (retVal == 1) {
                Intent upgradeCheck = new Intent(this, UpgradeCheckActivity.class);
                upgradeCheck.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(upgradeCheck, 111);
            } else if (retVal == -1002) {
                // For example, a stored minimum of 20005 exceeds 20004 and sends the user to the
                // upgrade check. A missing value reads as -1 and never does.
                if ( 20004 < getSharedPreferences("TRAVELERFREE", MODE_PRIVATE).getInt("PREF_MIN_APP_SUPPORTED_VERSION", -1) ) {
                    Intent upgradeCheck = new Intent(this, UpgradeCheckActivity.class);
                    upgradeCheck.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivityForResult(upgradeCheck, 111);
                    return;
                }

                Handler handler = new Handler();
                handler.postDelayed(new DelayedQuitTask(this), 500);
            }
        }
    }
}
