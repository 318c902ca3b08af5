/*
 * Singleton enum that runs the SDK's startup data sync and a few account requests. initSdk must
 * run first: it stores the Context and the shared "TRAVELERFREE" preferences that the fetch, save
 * and timestamp methods read. fetchData uses stored timestamps to decide which server lists are
 * stale, sends those requests and counts them. Each completion goes through onRequestFinished, and
 * once the count is reached onDataFetchFinished checks that the required table timestamps are
 * present and reports 0 or -1001. Each public request holds its caller in a listener field that
 * acts as a one-at-a-time lock (-1010 while set). The static save helpers write server replies
 * into content-provider tables.
 */
package com.privatro.dmsdk.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.model.GetAppParametersRequestObject;
import com.privatro.dmsdk.model.GetNotificationMsgRequestObject;
import com.privatro.dmsdk.model.GetTableTimestampRequestObject;
import com.privatro.dmsdk.model.GetTopupFaceValueResponseObject;
import com.privatro.dmsdk.model.ListCOSResponseObject;
import com.privatro.dmsdk.model.ListCountryResponseObject;
import com.privatro.dmsdk.model.ListPlansRequestObject;
import com.privatro.dmsdk.model.ListPopularCountryRequestObject;
import com.privatro.dmsdk.model.ListPopularCountryResponseObject;
import com.privatro.dmsdk.model.ListTopupMethodResponseObject;
import com.privatro.dmsdk.model.ListVASResponseObject;
import com.privatro.dmsdk.model.SNSListAvailableBindingResponseObject;
import com.privatro.dmsdk.model.TableTimestampObject;
import com.privatro.dmsdk.model.UpdatePushNotificationKeyRequestObject;
import com.privatro.dmsdk.network.ClientServiceHolder;
import com.privatro.dmsdk.network.PlanServiceHolder;
import com.privatro.dmsdk.provider.BalanceUsageTableWriter;
import com.privatro.dmsdk.provider.CosWriter;
import com.privatro.dmsdk.provider.CountrySaver;
import com.privatro.dmsdk.provider.NotificationWriter;
import com.privatro.dmsdk.provider.PlanContract;
import com.privatro.dmsdk.provider.PlanUsageTableWriter;
import com.privatro.dmsdk.provider.SDKContentProvider;
import com.privatro.dmsdk.provider.AvailableBindingsWriter;
import com.privatro.dmsdk.provider.TableClearer;
import com.privatro.dmsdk.provider.TopupFaceValueStore;
import com.privatro.dmsdk.provider.TopupMethodTableWriter;
import com.privatro.dmsdk.provider.TransactionDataStore;
import com.privatro.dmsdk.provider.VasTableWriter;
import com.privatro.dmsdk.util.ApiLog;
import com.privatro.dmsdk.util.CrashLogger;
import com.privatro.dmsdk.util.SimInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit.client.Response;

public enum AppLogic {
    INSTANCE;

    /**
     * Application context assigned by initSdk; the save helpers and fetchData read it, so they
     * need initSdk to have run.
     */
    public static Context context = null;

    static final String tag = AppLogic.class.getSimpleName();

    /**
     * Set when stored timestamps must be dropped before fetching: either the one-shot
     * PREF_DATA_REFETCHING flag was set or the locale changed.
     */
    private Boolean dataRefetching = false;
    private Handler handler;
    /**
     * fetchData creates a new handler and timeout task on each call; onDataFetchFinished cancels
     * the task, so it needs a prior fetchData.
     */
    private Runnable timeoutTask;
    HashMap<String, TableTimestampObject> tableTimestamps;

    // data fetching synchronization
    int pendingRequests = 0;
    /**
     * Incremented by onRequestFinished; fetchData resets both counters before any request is sent.
     */
    private int completedRequests = 0;

    private boolean initFlag = false;
    /**
     * Time of the last table-timestamp request, read from preferences by fetchData; the success
     * test in onDataFetchFinished requires it to be above -1.
     */
    long lastTableFetchTime = -1;
    /**
     * Listener of the running fetch; while it is non-null fetchData returns -1010, so every
     * completion path sets it back to null.
     */
    IntResultListener dataFetchCallback = null;

    /**
     * These fields hold the pending caller for each request kind; signOut, checkVersion,
     * getNotificationMsg and updatePushToken return -1010 while their field is set, and initSdk
     * clears all of them.
     */
    private ValueListener valueCallback = null;
    private CodeListener signOutCallback = null;
    IntListener versionCallback = null;
    private OnApplyInsetsListener listCallback = null;
    ContentValuesListener notificationCallback = null;
    CountListener pushTokenCallback = null;

    private boolean extraFlag = false;

    public static AppLogic getInstance() {
        return INSTANCE;
    }

    /**
     * Sets dataFetchCallback to null and returns null; the listener argument does not affect the
     * result. The three helpers below follow the same pattern for their own slots.
     */
    static IntResultListener clearDataFetchCallback(AppLogic logic, IntResultListener listener) {
        logic.dataFetchCallback = null;
        return null;
    }

    static ContentValuesListener clearNotificationCallback(AppLogic logic, ContentValuesListener listener) {
        logic.notificationCallback = null;
        return null;
    }

    static CountListener clearPushTokenCallback(AppLogic logic, CountListener listener) {
        logic.pushTokenCallback = null;
        return null;
    }

    static IntListener clearVersionCallback(AppLogic logic, IntListener listener) {
        logic.versionCallback = null;
        return null;
    }

    /**
     * Like the other save helpers below, it writes through the static context's content resolver,
     * so initSdk must have run; the logic and response parameters are not read.
     */
    static void saveTopupFaceValues(AppLogic logic, GetTopupFaceValueResponseObject output, Response response) {
        TopupFaceValueStore.clearTopupFaceValues(context.getContentResolver(), output);
    }

    static void saveCos(AppLogic logic, ListCOSResponseObject output, Response response) {
        CosWriter.replaceCosList(context.getContentResolver(), output);
    }

    static void saveCountries(AppLogic logic, ListCountryResponseObject output, Response response) {
        CountrySaver.saveCountries(context.getContentResolver(), output);
    }

    // Stores the country codes as a parenthesised list, e.g. ("HK","CN").
    static void savePopularCountries(AppLogic logic, ListPopularCountryResponseObject output, Response response) {
        Context appContext = context;
        String json = new Gson().toJson(output.countryCodes);
        // commit() writes synchronously, so popular_country is stored before the method returns.
        appContext.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE).edit()
                .putString("popular_country", json.replace("[", "(").replace("]", ")")).commit();
    }

    static void saveTopupMethods(AppLogic logic, ListTopupMethodResponseObject output, Response response) {
        TopupMethodTableWriter.saveTopupMethods(context.getContentResolver(), output);
    }

    static void saveVas(AppLogic logic, ListVASResponseObject output, Response response) {
        VasTableWriter.saveVasList(context.getContentResolver(), output);
    }

    static void saveSnsBindings(AppLogic logic, SNSListAvailableBindingResponseObject output, Response response) {
        AvailableBindingsWriter.replaceAvailableBindings(context.getContentResolver(), output);
    }

    /**
     * The key is "timestamp-" plus the table name; for example table Country gives
     * timestamp-Country, one of the keys onDataFetchFinished requires to be above 0.
     */
    static void saveTableTimestamp(AppLogic logic, TableTimestampObject timestamp) {
        preferences.edit().putLong("timestamp-" + timestamp.tableName, timestamp.timestamp).commit();
    }

    /**
     * Assigned at the end of initSdk; read by the timestamp helpers, fetchData and
     * onDataFetchFinished.
     */
    static SharedPreferences preferences;

    /**
     * Logs each key that matches either timestamp naming form ("timestamp-" prefix or "_timestamp"
     * suffix) together with its stored long, each line prefixed by message.
     */
    private static void logTimestamps(String message) {
        final Map<String,?> keys = preferences.getAll();
        for(Map.Entry<String,?> entry : keys.entrySet()) {
            if (entry.getKey().startsWith("timestamp-") || entry.getKey().endsWith("_timestamp")){
                CrashLogger.getInstance();
                CrashLogger.log(tag, message + entry.getKey() + " " + preferences.getLong(entry.getKey(), 0));
            }
        }
    }

    /**
     * True once a first successful fetch has been completed and recorded; needs the preferences
     * set by initSdk.
     */
    public static boolean isAppInitialized() {
        return preferences.getBoolean("PREF_APP_INIT", false);
    }

    /**
     * Removes both timestamp key forms in one editor commit, so every table counts as never
     * fetched. This includes timestamp-GetTableTimestampRequest and plan_latest_timestamp, which
     * later read as 0.
     */
    private void clearTimestamps() {
        CrashLogger.getInstance();
        CrashLogger.log(tag, "redoInitDownload");
        final Map<String,?> keys = preferences.getAll();
        final SharedPreferences.Editor editor = preferences.edit();
        for(Map.Entry<String,?> entry : keys.entrySet()) {
            if (entry.getKey().startsWith("timestamp-")){
                CrashLogger.getInstance();
                CrashLogger.log(tag, "Remove key: " + entry.getKey());
                editor.remove(entry.getKey());
            }
            else if (entry.getKey().endsWith("_timestamp")){
                CrashLogger.getInstance();
                CrashLogger.log(tag, "Remove key: " + entry.getKey());
                editor.remove(entry.getKey());
            }
        }
        editor.commit();
        logTimestamps("redoInitDownload key: ");
    }

    /**
     * Runs once onRequestFinished has counted every pending request. The two-minute timeout task
     * is removed first so it does not run after the outcome is known.
     */
    final void onDataFetchFinished() {
        CrashLogger.getInstance();
        CrashLogger.log(tag, "animateQuit");
        handler.removeCallbacks(timeoutTask);
        logTimestamps("animateQuit key: ");

        // Success needs eight stored timestamps above 0 plus a read lastTableFetchTime. A table
        // that was never saved reads as 0; for example a missing timestamp-Country makes the whole
        // fetch report -1001.
        if (preferences.getLong("timestamp-Country", 0) > 0 &&
                preferences.getLong("timestamp-TopupMethod", 0) > 0 &&
                preferences.getLong("timestamp-SNSBinding", 0) > 0 &&
                lastTableFetchTime > -1 &&
                preferences.getLong("timestamp-Operator", 0) > 0 &&
                preferences.getLong("timestamp-COS", 0) > 0 &&
                preferences.getLong("plan_latest_timestamp", 0) > 0 &&
                preferences.getLong("timestamp-ListPlansRequest", 0) > 0 &&
                preferences.getLong("timestamp-TopupFaceValue", 0) > 0) {

            boolean firstTime = false;
            // First success only: the session MCC and MNC used for this fetch are recorded, and a
            // version check runs instead of reporting straight away; AppInitCallback receives its
            // result.
            if (!preferences.getBoolean("PREF_APP_INIT", false)) {
                SessionManager.getInstance();
                SessionManager.setDataFetchMcc(context, AuthController.getInstance().getSession().getMcc());
                SessionManager.getInstance();
                SessionManager.setDataFetchMnc(context, AuthController.getInstance().getSession().getMnc());
                firstTime = true;
            }
            if (lastTableFetchTime != -1) {
                // Persists the time read at fetch start, so the next fetchData measures its
                // 24-hour window from it.
                preferences.edit().putLong("timestamp-GetTableTimestampRequest", lastTableFetchTime).commit();
            }
            AuthController.getInstance().clearUser();
            if (firstTime) {
                checkVersion(new AppInitCallback(this));
            } else {
                CrashLogger.getInstance();
                CrashLogger.log(tag, "DataFetch success");
                // Reports 0, then frees the slot so a new fetchData is accepted.
                if (this.dataFetchCallback!= null) {
                    this.dataFetchCallback.onResult(0);
                }
                synchronized (this) {
                    this.dataFetchCallback = null;
                }

            }
        } else {
            // Storing -1 forces the next fetch to request table timestamps, because the current
            // time minus -1 is far above 24 hours.
            preferences.edit().putLong("timestamp-GetTableTimestampRequest", -1).commit();
            CrashLogger.getInstance();
            CrashLogger.log(tag, "DataFetch fail");
            if (this.dataFetchCallback!= null) {
                this.dataFetchCallback.onResult(-1001);
            }
            synchronized (this) {
                this.dataFetchCallback = null;
            }
        }
    }

    /**
     * Client app version passed to initSdk; it is "0" until then.
     */
    private String appVersion = "0";

    /**
     * Returns the nonzero checkPrecondition code, -1010 while an earlier request is pending, or 0. The
     * answer arrives through NotificationCallback.
     */
    public final int getNotificationMsg(int notificationId,
                                        final ContentValuesListener callback) {
        CrashLogger.getInstance();
        CrashLogger.log(tag, "GetNotificationMsg");
        // Precondition level 2 is checked first, so its code takes priority over -1010.
        int ret = SessionManager.getInstance().checkPrecondition(2);
        if (ret != 0) {
            return ret;
        }

        // Only one notification request runs at a time; the slot stays set, and calls return
        // -1010, until it is cleared.
        if (notificationCallback != null) {
            return -1010;
        }

        synchronized (this)
        {
            notificationCallback = callback;
        }

        GetNotificationMsgRequestObject input = new GetNotificationMsgRequestObject(AuthController.getInstance().getSession(), notificationId);
        ApiLog.log(true, tag, input.toString());
        // The listener is stored both in the slot and in NotificationCallback, which receives the
        // server reply.
        ClientServiceHolder.getClientService().GetNotificationMsg(input, new NotificationCallback(this, callback));
        return 0;
    }

    /**
     * Returns a nonzero checkPrecondition code, -1010 if a fetch is pending, -1002 with no SIM, or 1
     * when nothing is stale, in which case the listener is dropped and never called. It returns 0
     * when requests were sent; the listener then hears from onDataFetchFinished.
     */
    public final int fetchData(IntResultListener listener, boolean force) {
        CrashLogger.getInstance();
        CrashLogger.log(tag, "DataFetch start " + force);

        // Precondition level 1; a nonzero code returns before any state changes.
        int ret = SessionManager.getInstance().checkPrecondition(1);
        if (ret != 0) {
            return ret;
        }

        if (dataFetchCallback != null) {
            return -1010;
        }
        // Counters and the refetch flag are reset before the slot is taken, so a new fetch does
        // not count leftovers from an earlier one.
        dataRefetching = false;
        pendingRequests = 0;
        completedRequests = 0;

        synchronized (this)
        {
            dataFetchCallback = listener;
        }

        // One-shot flag: it is cleared at once, so only this fetch drops the stored timestamps.
        if (preferences.getBoolean("PREF_DATA_REFETCHING", false)) {
            dataRefetching = true;
            preferences.edit().putBoolean("PREF_DATA_REFETCHING", false).commit();
            CrashLogger.getInstance();
            CrashLogger.log(tag, "dataReFetch from onCreate" + dataRefetching);
        }

        // Handler() binds to the calling thread's Looper, so the caller needs one;
        // PrefetchRunnable is posted after 2 * 60 * 1000 = 120000 ms.
        handler = new Handler();
        timeoutTask = new PrefetchRunnable(this);
        handler.postDelayed(timeoutTask, 2 * 60 * 1000);
        logTimestamps("onPostCreate key: ");

        // A locale that differs from the stored lang-prefetch value also triggers a refetch; for
        // example en_US against a stored fr_FR.
        if (!preferences.getString("lang-prefetch", "").equals(java.util.Locale.getDefault().toString())) {
            //language changed, startfetching, set dataFetching
            dataRefetching = true;
        }

        if (dataRefetching) {
            // After the clear, every staleness test below is true because the table and plan
            // timestamps read as 0.
            clearTimestamps();
        }

        // Read after the optional clear, so a refetch sees 0 here.
        lastTableFetchTime = preferences.getLong("timestamp-GetTableTimestampRequest", 0);

        // Without a SIM the slot is released and -1002 is returned before any request is sent.
        if (SimInfo.getSimStatus(context) == SimInfo.NO_SIM) {
            synchronized(this)
            {
                dataFetchCallback = null;
                return -1002;
            }
        }
        // The table timestamps are stale after 24 h = 86400000 ms. Example: a last request 25 h
        // ago gives a difference of 90000000, which is above 86400000, so they are requested
        // again.
        boolean getTableTimestamp = System.currentTimeMillis() - lastTableFetchTime > 24 * 60 * 60 * 1000;
        pendingRequests = 0;

        if (getTableTimestamp || force) {
            ++pendingRequests;
            GetTableTimestampRequestObject input = new GetTableTimestampRequestObject(AuthController.getInstance().getSession());
            ApiLog.log(true, tag, input.toString());
            ClientServiceHolder.getClientService().GetTableTimestamp(input, new TableTimestampCallback(this));
        }

        // The plan list is stale 12 h = 43200000 ms after the last plan list request.
        boolean updatePlanList = System.currentTimeMillis() - preferences.getLong("timestamp-ListPlansRequest", 0) > 12 * 60 * 60 * 1000;
        // If either plan timestamp is missing (reads 0), the plan table is emptied and the whole
        // list is requested.
        boolean deletePlanList = preferences.getLong("plan_latest_timestamp", 0) == 0 || preferences.getLong("timestamp-ListPlansRequest", 0) == 0;

        // A plan_latest_timestamp equal to 1 also empties and refetches the plans, but popular
        // countries are not requested.
        boolean wrongPlanCost = preferences.getLong("plan_latest_timestamp", 0) == 1; //wrongCost

        if (deletePlanList || wrongPlanCost ){
            // Deletes every plan row and then notifies observers of PlanContract.contentUri.
            int deletedAll = context.getContentResolver().delete(PlanContract.contentUri, null, null);
            context.getContentResolver().notifyChange(PlanContract.contentUri, null);
        }

        if (deletePlanList || updatePlanList || force || wrongPlanCost) {
            ++pendingRequests;
            // ListPlans receives plan_latest_timestamp, which is 0 after clearTimestamps.
            ListPlansRequestObject input = new ListPlansRequestObject(AuthController.getInstance().getSession(), preferences.getLong("plan_latest_timestamp", 0));
            ApiLog.log(true, tag, input.toString());
            PlanServiceHolder.getPlanService().ListPlans(input, new PlansFetchCallback(this));
            // pendingRequests ends between 0 and 3; for example force with a normal plan timestamp
            // gives 3, and the wrong-cost case gives at most 2.
            if (!wrongPlanCost) {
                ++pendingRequests;
                ListPopularCountryRequestObject input2 = new ListPopularCountryRequestObject(AuthController.getInstance().getSession());
                ApiLog.log(true, tag, input2.toString());
                PlanServiceHolder.getPlanService().ListPopCountry(input2, new PopularCountryCallback(this));
            }
        }

        // Nothing is stale: the slot is released and 1 is returned; onDataFetchFinished does not
        // run, so the listener is not called.
        if (pendingRequests == 0) {
            synchronized (this)
            {
                this.dataFetchCallback = null;
            }
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Unlike the other requests there is no precondition check and no network call: local data is
     * wiped, the user is cleared and the listener gets 0 before this method returns.
     */
    public final int signOut(final CodeListener codeListener) {
        CrashLogger.getInstance();
        CrashLogger.log(tag, "SignOut");

        if (signOutCallback != null) {
            return -1010;
        }

        synchronized(this)
        {
            signOutCallback = codeListener;
        }

        BalanceUsageTableWriter.deleteAllBalanceUsage(context.getContentResolver());
        PlanUsageTableWriter.deleteAllPlanUsage(context.getContentResolver());
        TransactionDataStore.deleteAllTransactions(context.getContentResolver());
        TableClearer.clearTable(context.getContentResolver());
        NotificationWriter.clearNotifications(context.getContentResolver());
        // A local handle to the same TRAVELERFREE preferences; the stored user is set to an empty
        // string, not removed.
        SharedPreferences preferences = context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
        preferences.edit().putString("user", "").commit();

        AuthController.getInstance().clearUser();

        // The slot is cleared only after the listener returns, so a signOut started inside the
        // listener gets -1010.
        signOutCallback.onCode(0);
        synchronized(this)
        {
            signOutCallback = null;
        }

        return 0;
    }

    /**
     * synchronized, so concurrent completions do not lose an increment. Example: with
     * pendingRequests 3, the third call runs onDataFetchFinished.
     */
    final synchronized void onRequestFinished() {
        ++completedRequests;
        String s = String.format("%d/%d", completedRequests, pendingRequests);
        if (completedRequests == pendingRequests) {
            AppLogic.getInstance().onDataFetchFinished();
        }
    }

    /**
     * Returns -1001 when the session push token is null or empty. Otherwise it returns the
     * checkPrecondition code, -1010 if a request is pending, or 0.
     */
    public final int updatePushToken(final CountListener callback) {
        CrashLogger.getInstance();
        CrashLogger.log(tag, "UpdatePushToken");
        int ret = SessionManager.getInstance().checkPrecondition(2);
        if (ret != 0) {
            return ret;
        }

        if (pushTokenCallback!= null) {
            return -1010;
        }
        // Checked after the precondition and pending checks, so those codes take priority over
        // -1001.
        if ((AuthController.getInstance().getSession().getPushNotificationKey() == null) ||
                (AuthController.getInstance().getSession().getPushNotificationKey().length() == 0)) {
            return -1001;
        }
        synchronized(this)
        {
            pushTokenCallback = callback;
        }
        UpdatePushNotificationKeyRequestObject input = new UpdatePushNotificationKeyRequestObject(AuthController.getInstance().getSession());
        ApiLog.log(true, tag, input.toString());
        ClientServiceHolder.getClientService().UpdatePushNotificationKey(input, new PushKeyCallback(this));
        return 0;
    }

    /**
     * Returns the checkPrecondition code, -1010 while a version check is pending, or 0. The answer comes
     * through AppParametersCallback.
     */
    public final int checkVersion(IntListener intListener) {
        CrashLogger.getInstance();
        CrashLogger.log(tag, "VersionCheck");
        // Precondition level 2, checked before the pending test.
        int ret = SessionManager.getInstance().checkPrecondition(2);
        if (ret != 0) {
            return ret;
        }

        // A pending check, including the one onDataFetchFinished starts on first success, makes
        // further calls return -1010.
        if (versionCallback!= null) {
            return -1010;
        }

        synchronized(this)
        {
            versionCallback = intListener;
        }
        GetAppParametersRequestObject input = new GetAppParametersRequestObject(AuthController.getInstance().getSession());
        ApiLog.log(true, tag, input.toString());
        ClientServiceHolder.getClientService().GetAppParameters(input, new AppParametersCallback(this));
        return 0;
    }

    /**
     * Static credentials assigned by initSdk; empty strings until then.
     */
    public static String clientId = "";
    public static String clientSecret = "";

    public final void initSdk(Context context, String clientId,
                              String clientSecret, String balanceTxId, String qauTxId,
                              String selectedPlanId, String profileId, String appVersion) {
        // this.context assigns the static field, so one context is shared by every use of
        // AppLogic.
        this.context = context;

        // CrashLogger is initialized before its first log call below.
        CrashLogger.init(context);
        CrashLogger.getInstance();
        CrashLogger.log(tag, "checking AppLogic InitSDK: " + SDKContentProvider.authority);

        SessionManager.getInstance().setSelectedPlanId(selectedPlanId);
        SessionManager.getInstance().setProfileId(profileId);
        SessionManager.getInstance().setBalanceTxId(balanceTxId);
        SessionManager.getInstance().setQauTxId(qauTxId);

        // Dropping every listener slot releases any -1010 lock left by a request whose reply did
        // not arrive.
        synchronized(this)
        {
            dataFetchCallback = null;
            valueCallback = null;
            signOutCallback = null;
            versionCallback = null;
            listCallback = null;
            pushTokenCallback = null;
            notificationCallback = null;
        }
        // Resets the related singletons so state from an earlier initialization does not carry
        // over.
        PopupManager.getInstance().clear();
        PlanManager.getInstance().reset();
        PaymentManager.getInstance().reset();
        AuthController.getInstance().clearCallbacks();

        this.clientId = clientId;
        this.clientSecret = clientSecret;

        SessionManager.initialized = true;

        // preferences is assigned here, so methods that read it must not be called before initSdk.
        preferences = AppLogic.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
        this.appVersion = appVersion;
    }

    public final String getAppVersion() {
        return appVersion;
    }
}
