/*
 * Application subclass that sets up process-wide state before any activity runs. It publishes
 * itself and its context through static getters, configures ApiLog, and initialises the SDK
 * through AppLogic with its service configuration strings. It also installs a Picasso singleton
 * whose OkHttp client adds the header from AcceptHeaderInterceptor. SplashScreen reads resources
 * through getAppContext, so it relies on onCreate here having run first.
 */
package com.privatro.datamall;

import android.app.Application;
import android.content.Context;

import com.privatro.datamall.common.AppLog;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.util.ApiLog;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

/**
 * Application object to perform initialization
 */
public class CMApplication extends Application {

    /**
     * Both statics stay null until onCreate runs, which happens once per process.
     */
    private static CMApplication instance;
    private static Context appContext;

    /**
     * method for getting application object
     *
     * @return The application object
     */
    public static CMApplication getInstance() {
        return instance;
    }

    /**
     * Method for getting application context
     *
     * @return application context
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run in attachBaseContext, before onCreate, so that classes in
        // secondary dex files can be loaded once onCreate needs them.
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        appContext = getApplicationContext();

        AppLog.init(this);

        // Where the SDK keeps its log (external storage), which the settings send by e-mail.
        ApiLog.logFolder = "sdkdatamall";
        ApiLog.logPrefix = "sdkdatamall_api";
        ApiLog.logExtension = ".log";
        ApiLog.logMaxSizeKb = 1024;

        // AppLogic.getInstance() returns the object that SplashScreen and UpgradeCheckActivity
        // later call for fetchData and checkVersion, so initSdk has to run here, before those
        // screens start.
        AppLogic.getInstance().initSdk(this.getApplicationContext(),
                "https://mobile.service.example:2443/app/",
                "https://payment.service.example:2443/charging/", // charging URL
                "",
                "",
                "CjNX5ULCnDU0a2IpxMxUow3pRPimS2p9XtTS4n9Z4izKDvJ52kEq3C8CC695ZxfW",
                "45501",
                "20004");

        final OkHttpClient okHttp = new OkHttpClient.Builder().addInterceptor(new AcceptHeaderInterceptor(this)).build();
        Picasso picasso = new Picasso.Builder(appContext).downloader(new OkHttp3Downloader(okHttp)).build();
        // Picasso throws IllegalStateException when a singleton already exists. The exception is
        // swallowed, so startup continues and the existing instance is kept.
        try {
            Picasso.setSingletonInstance(picasso);
        } catch (IllegalStateException e) {
            // Can't set picasso instance
        }
    }
}
