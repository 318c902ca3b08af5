/*
 * Singleton enum that sends the SDK's requests for the selected plan, balance usage, top-up
 * methods, IP class, analytics, user comments and profile. It also keeps per-request flags and ids
 * in the TRAVELERFREE shared preferences. Most queries store their listener in a package-visible
 * field, which the matching Retrofit callback reads, reports to and usually clears. Several
 * queries also set a dirty flag beforehand, and the callback clears it on a good reply.
 * checkPrecondition gates some requests on a bitmask of SDK, SIM and login checks, and static
 * helpers write plans, transactions, notifications, balance and top-up methods through content
 * providers and UserEditor.
 */
package com.privatro.dmsdk.callback2;

import android.content.Context;
import android.content.SharedPreferences;

import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.ContentValuesListener;
import com.privatro.dmsdk.callback.DateRangeRequest;
import com.privatro.dmsdk.model.AddUserCommentRequestObject;
import com.privatro.dmsdk.model.AppGetUserProfileRequestObject;
import com.privatro.dmsdk.model.CostObject;
import com.privatro.dmsdk.model.DataAnalyticRequestObject;
import com.privatro.dmsdk.model.GetIPClassRequestObject;
import com.privatro.dmsdk.model.GetNotificationMsgResponseObject;
import com.privatro.dmsdk.model.ListPlanCostResponseObject;
import com.privatro.dmsdk.model.ListPlansResponseObject;
import com.privatro.dmsdk.model.PlanObject;
import com.privatro.dmsdk.model.QueryBalanceUsageRequestObject;
import com.privatro.dmsdk.model.QueryPreferTopupMethodRequestObject;
import com.privatro.dmsdk.model.QueryPreferTopupMethodResponseObject;
import com.privatro.dmsdk.model.QuerySelectedPlanRequestObject;
import com.privatro.dmsdk.network.AnalyticServiceHolder;
import com.privatro.dmsdk.network.ChargingServiceHolder;
import com.privatro.dmsdk.network.ClientServiceHolder;
import com.privatro.dmsdk.network.PlanServiceHolder;
import com.privatro.dmsdk.network.SmsAuthServiceHolder;
import com.privatro.dmsdk.provider.NotificationWriter;
import com.privatro.dmsdk.provider.OnPlansSavedListener;
import com.privatro.dmsdk.provider.PlanContract;
import com.privatro.dmsdk.provider.PlanRepository;
import com.privatro.dmsdk.provider.TransactionDataStore;
import com.privatro.dmsdk.provider.UserTopupMethodSaver;
import com.privatro.dmsdk.user.UserEditor;
import com.privatro.dmsdk.util.ApiLog;
import com.privatro.dmsdk.util.SimInfo;

import java.util.ArrayList;
import java.util.Map;

public enum SessionManager {
    /**
     * The single constant is created on first use of SessionManager, and its constructor reads
     * AppLogic.context, so that context must already be set by then.
     */
    INSTANCE;

    // Precondition
    public static final int PRECONDITION_SDK_INITED         = 1;
    /**
     * Each condition has its own bit so that callers can OR several into one mask; for example,
     * 1|2|8 gives 11, meaning initialized, SIM present and logged in.
     */
    public static final int PRECONDITION_SIM_INSERTED       = 1 << 1;
    public static final int PRECONDITION_NOT_LOGGED_IN      = 1 << 2;
    public static final int PRECONDITION_LOGGED_IN          = 1 << 3;

    static final String TAG = SessionManager.class.getSimpleName();
    /**
     * checkPrecondition reads this flag for PRECONDITION_SDK_INITED; it starts false, so that
     * check returns -1007 until something sets it.
     */
    public static boolean initialized = false;
    /**
     * These ids live only in memory and reset to empty when the process restarts, unlike the
     * values kept in preferences.
     */
    private String profileId = "";

    private String selectedPlanId = "";

    private String qauTxId = "";

    private String balanceTxId = "";

    /**
     * Each new query of the matching kind overwrites the listener held in one of these fields; the
     * callbacks call them and most of them clear the field afterwards.
     */
    ChangeListener topupListener = null;

    PairListener selectedPlanListener = null;

    private Marker balanceListener = null;

    ProgressListener balanceUsageListener = null;

    StatusListener profileListener = null;

    private IpClassListener planListCallback = null;

    private AnalyticListener planCostCallback = null;

    /**
     * Opened once in the constructor; the static setters open the same TRAVELERFREE file through
     * the Context they are given.
     */
    private SharedPreferences prefs;

    SessionManager() {
        prefs = AppLogic.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
    }

    /**
     * Checks the requested bits in a fixed order and returns the first failure: -1007 if not
     * initialized, -1002 if there is no SIM, -1005 if already logged in, -1003 if not logged in,
     * and 0 if all pass. Example: mask 11 with a SIM present but no login returns -1003. A mask
     * with both login bits set can never return 0.
     */
    public static int checkPrecondition(int condition) {
        if ((condition & PRECONDITION_SDK_INITED) == PRECONDITION_SDK_INITED) {
            if (!initialized)
                return -1007;
        }

        if ((condition & PRECONDITION_SIM_INSERTED) == PRECONDITION_SIM_INSERTED) {
            if (SimInfo.getSimState(AppLogic.context) == SimInfo.NO_SIM)
                return -1002;
        }

        if ((condition & PRECONDITION_NOT_LOGGED_IN) == PRECONDITION_NOT_LOGGED_IN) {
            if (AuthController.getInstance().isLoggedIn())
                return -1005;
        }

        if ((condition & PRECONDITION_LOGGED_IN) == PRECONDITION_LOGGED_IN) {
            if (!AuthController.getInstance().isLoggedIn())
                return -1003;
        }

        return 0;
    }

    /**
     * Writes only the balance, through a new UserEditor.
     */
    public static void saveBalance(float result) {
        UserEditor edit = new UserEditor();
        edit.setBalance(result);
        edit.save();
    }

    /**
     * Each static setter opens the preferences from its own Context argument and commits
     * synchronously, so the value is on disk when the call returns.
     */
    public static void setDataFetchMnc(Context context, int mnc) {
        SharedPreferences preferences = context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
        preferences.edit().putInt("PREF_DATAFETCH_MNC", mnc).commit();
    }

    public static void setDataFetchCurrency(Context context, String currency) {
        SharedPreferences preferences = context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
        preferences.edit().putString("PREF_DATAFETCH_CURRENCY", currency).commit();
    }

    /**
     * Static pass-throughs that give the provider classes the ContentResolver of AppLogic.context.
     */
    public static void insertTransaction(DateRangeRequest input, PlanObject planObject) {
        TransactionDataStore.insertTransaction(AppLogic.context.getContentResolver(),
                input, planObject);
    }

    public static void saveUserTopupMethods(QueryPreferTopupMethodResponseObject output) {
        UserTopupMethodSaver.saveUserTopupMethods(AppLogic.context.getContentResolver(), output);
    }

    public static void setDataFetchMcc(Context context, int mcc) {
        SharedPreferences preferences = context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
        preferences.edit().putInt("PREF_DATAFETCH_MCC", mcc).commit();
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Passes no selection or arguments, so the provider receives a delete for the whole plan URI;
     * the returned row count is only placed into a StringBuilder.
     */
    public static void deleteAllPlans() {
        int result = AppLogic.context.getContentResolver()
                .delete(PlanContract.contentUri, null, null);
        new StringBuilder("Plan deletedAll:").append(result);
    }

    /**
     * Returns a precondition code without contacting the server when the SDK is not initialized,
     * there is no SIM, or the user is not logged in. Otherwise it registers the listener, marks
     * the selected plan dirty, sends the request and returns 0, and the outcome arrives later
     * through SelectedPlanCallback.
     */
    public final int querySelectedPlan(int requestId, PairListener listener) {
        int res = SessionManager.checkPrecondition(SessionManager.PRECONDITION_SDK_INITED | SessionManager.PRECONDITION_SIM_INSERTED | SessionManager.PRECONDITION_LOGGED_IN);
        if (res != 0)
            return res;

        synchronized (this) {
            selectedPlanListener = listener;
        }

        QuerySelectedPlanRequestObject input = new QuerySelectedPlanRequestObject(AuthController.getInstance().getSession());
        ApiLog.log(true, TAG, input.toString());

        // Set before sending, so a reply that fails or never arrives leaves the flag true.
        setDirtySelectedPlan(true);
        PlanServiceHolder.getPlanService().QuerySelectedPlan(input, new SelectedPlanCallback(this, requestId));
        return 0;
    }

    /**
     * Only the SIM is checked; the login state is not, yet the current session from AuthController
     * is still sent with the comment.
     */
    public final int addUserComment(android.support.design.UserComment info, CommentListener listener) {
        int res = SessionManager.checkPrecondition(SessionManager.PRECONDITION_SIM_INSERTED);
        if (res != 0)
            return res;

        AddUserCommentRequestObject input = new AddUserCommentRequestObject(AuthController.getInstance().getSession(), info.comment);

        ApiLog.log(true, TAG, input.toString());

        ClientServiceHolder.getClientService().AddUserComment(input, new AddUserCommentCallback(this, listener));
        return 0;
    }

    public final String getSelectedPlanId() {
        return selectedPlanId;
    }

    /**
     * Unlike querySelectedPlan, this checks no preconditions and returns nothing; the outcome
     * reaches the listener through BalanceUsageCallback, tagged with requestId.
     */
    public final void queryBalanceUsage(int requestId, ProgressListener listener) {
        synchronized (this) {
            balanceUsageListener = listener;
        }

        QueryBalanceUsageRequestObject input = new QueryBalanceUsageRequestObject(AuthController.getInstance().getSession());
        ApiLog.log(true, TAG, input.toString());

        setDirtyBalanceUsage(true);
        ChargingServiceHolder.getChargingService().QueryBalanceUsage(input, new BalanceUsageCallback(this, requestId));
    }

    /**
     * Assigns the listener without locking. TopupMethodCallback reports to it but never clears it,
     * so it stays registered until the next call replaces it.
     */
    public final void queryPreferTopupMethod(int requestId, ChangeListener listener) {
        topupListener = listener;
        QueryPreferTopupMethodRequestObject input = new QueryPreferTopupMethodRequestObject(AuthController.getInstance().getSession());

        ApiLog.log(true, TAG, input.toString());

        ChargingServiceHolder.getChargingService().QueryPreferTopupMethod(input, new TopupMethodCallback(this, requestId));
    }

    /**
     * Sends the home and visited MCC/MNC from the query with the current session. The listener is
     * handed only to IpClassCallback and is not stored in a field.
     */
    public final void getIpClass(android.support.design.IpClassQuery info, IpClassListener listener2) {
        GetIPClassRequestObject input = new GetIPClassRequestObject(AuthController.getInstance().getSession(), info.mcc, info.mnc, info.visitedMcc, info.visitedMnc);
        ApiLog.log(true, TAG, input.toString());

        ClientServiceHolder.getClientService().GetIPClass(input, new IpClassCallback(this, listener2));
    }

    /**
     * Copies the item's fields into a new request object and sends it to the analytics service
     * with a DataAnalyticCallback.
     */
    public final void postDataAnalytic(AnalyticData item, AnalyticListener listener) {
        DataAnalyticRequestObject input = new DataAnalyticRequestObject();
        input.homeMsisdn = item.homeMsisdn;
        input.mobileOs = item.mobileOs;
        input.appOs = item.appOs;
        input.inputdata = new ArrayList<>();
        // item.inputdata must not be null, because addAll would throw. The request gets its own
        // list, so later additions to or removals from the item's list do not change it.
        input.inputdata.addAll(item.inputdata);

        ApiLog.log(true, TAG, input.toString());

        AnalyticServiceHolder.getAnalyticService().POSTDataAnalytic(input, new DataAnalyticCallback(this, listener));
    }

    /**
     * Registers the listener, marks the balance dirty and sends the profile request.
     * ProfileCallback reports the status and clears the dirty flag only on success.
     */
    public final void queryProfile(StatusListener listener) {
        synchronized (this) {
            profileListener = listener;
        }

        AppGetUserProfileRequestObject input = new AppGetUserProfileRequestObject(AuthController.getInstance().getSession());
        ApiLog.log(true, TAG, input.toString());

        setDirtyBalance(true);
        SmsAuthServiceHolder.getSmsAuthService().AppGetUserProfile(input, new ProfileCallback(this));
    }

    /**
     * Uses request id 0.
     */
    public final void queryBalanceUsage(ProgressListener listener) {
        queryBalanceUsage(0, listener);
    }

    /**
     * A null response is ignored and the stored timestamp stays unchanged. Otherwise the message
     * is inserted, and message_latest_timestamp is set to the device's current time in
     * milliseconds rather than to a time taken from the response.
     */
    public final void saveNotification(GetNotificationMsgResponseObject output, ContentValuesListener listener) {
        new StringBuilder("PROVIDER   >> performMessageSuccess - GetMessageResponseObject     :").append(output);
        if (output != null) {
            NotificationWriter.insertNotificationMessage(AppLogic.context.getContentResolver(), output, listener);
            long currentTimestamp = System.currentTimeMillis();
            prefs.edit().putLong("message_latest_timestamp", currentTimestamp).commit();
        }
    }

    /**
     * Saves nothing unless both lists are non-null and non-empty; then the listener is told at
     * once. The checks below run before saving is handed to PlanRepository, whose listener may
     * end the fetch.
     */
    public final void savePlans(ListPlansResponseObject planList, ListPlanCostResponseObject planCost, OnPlansSavedListener listener) {
        if (planList != null && planList.plans != null && planList.plans.size() > 0
                && planCost != null && planCost.planCost != null && planCost.planCost.size() > 0) {
            // check planId mismatch
            new StringBuilder("check wrongPlanCost plans:").append(planList.plans.size()).append(" , planCost:")
                    .append(planCost.planCost.size());
            // Costs are keyed by plan id, and every plan in the list is expected to have an entry.
            Map<Integer, CostObject> mapPlanCost = planCost.getPlanCostMap();
            boolean noMissCost = true;
            // Example: with plans 3 and 5 and a cost only for plan 3, plan 5 finds no entry,
            // plan_latest_timestamp becomes 1 and the loop stops.
            for (PlanObject plan : planList.plans) {
                CostObject cost = mapPlanCost.get(plan.planId);
                if (cost == null) {
                    noMissCost = false;
                    // The stored timestamp is set to 1 instead of to the newest update time.
                    prefs.edit().putLong("plan_latest_timestamp", 1).commit();
                    break;
                }
            }
            new StringBuilder("check wrongPlanCost noMissCost:").append(noMissCost);

            // update planTimestamp
            if (noMissCost) {
                // Starts from the stored value, so the timestamp never moves backwards. For
                // example, a stored 500 with plans updated at 300 and 800 gives 800, while plans
                // updated at 300 and 400 keep 500.
                long highestTimestamp = AppLogic.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE).getLong("plan_latest_timestamp", 0);
                for (int i = 0; i < planList.plans.size(); i++) {
                    if (planList.plans.get(i).updateTimestamp > highestTimestamp) {
                        highestTimestamp = planList.plans.get(i).updateTimestamp;
                    }
                }
                prefs.edit().putLong("plan_latest_timestamp", highestTimestamp).commit();
            }
            // Saving goes ahead even when a cost was missing; only the timestamp handling differs
            // between the two cases.
            PlanRepository.savePlans(AppLogic.context.getContentResolver(), planList, planCost, listener);
        } else if (listener != null) {
            listener.onPlansSaved();
        }
    }

    public final void setSelectedPlanId(String value) {
        selectedPlanId = value;
    }

    /**
     * Every dirty flag and id from here on is committed synchronously to TRAVELERFREE, so it
     * survives a restart, unlike the in-memory ids.
     */
    public final void setDirtyBalance(boolean value) {
        prefs.edit().putBoolean("PREF_DIRTYBALANCE", value).commit();
    }

    public final String getProfileId() {
        return profileId;
    }

    public final void setProfileId(String data) {
        profileId = data;
    }

    public final void setDirtyBalanceUsage(boolean value) {
        prefs.edit().putBoolean("PREF_DIRTYBALANCEUSAGE", value).commit();
    }

    public final String getBalanceTxId() {
        return balanceTxId;
    }

    public final void setBalanceTxId(String value) {
        balanceTxId = value;
    }

    public final void setDirtyQau(boolean value) {
        prefs.edit().putBoolean("PREF_DIRTYQAU", value).commit();
    }

    public final void setQauTxId(String value) {
        qauTxId = value;
    }

    public final void setDirtySelectedPlan(boolean value) {
        prefs.edit().putBoolean("PREF_DIRTYSELECTEDPLAN", value).commit();
    }

    public final void setDirtyTransactionId(String value) {
        prefs.edit().putString("PREF_DIRTYTRANSACTIONID", value).commit();
    }

    /**
     * Reads the field without locking, so a callback may clear it right after this returns.
     */
    public final boolean hasProfileListener() {
        return profileListener != null;
    }

    public final void setDirtyBalanceUsageTxId(String value) {
        // The setter and the getter share the key string PREF_DIRTYBALANCEYSAGETXID, so changing
        // one requires changing the other.
        prefs.edit().putString("PREF_DIRTYBALANCEYSAGETXID", value).commit();
    }

    public final boolean hasSelectedPlanListener() {
        return selectedPlanListener != null;
    }

    /**
     * Sends with id 0 and a null listener, which replaces any registered top-up listener, so no
     * one is told the result; the methods are still saved.
     */
    public final void queryPreferTopupMethod() {
        queryPreferTopupMethod(0, null);
    }

    public final void setLastQauTxId(String value) {
        prefs.edit().putString("PREF_LASTQAUTXID", value).commit();
    }

    public final boolean hasBalanceUsageListener() {
        return balanceUsageListener != null;
    }

    public final boolean isDirtyQau() {
        // The dirty flags default to false when they have never been written.
        return prefs.getBoolean("PREF_DIRTYQAU", false);
    }

    public final boolean isDirtyBalance() {
        return prefs.getBoolean("PREF_DIRTYBALANCE", false);
    }

    public final boolean isDirtyBalanceUsage() {
        return prefs.getBoolean("PREF_DIRTYBALANCEUSAGE", false);
    }

    public final boolean isDirtySelectedPlan() {
        return prefs.getBoolean("PREF_DIRTYSELECTEDPLAN", false);
    }

    public final String getLastQauTxId() {
        // The stored ids default to an empty string when they have never been written.
        return prefs.getString("PREF_LASTQAUTXID", "");
    }

    public final String getDirtyTransactionId() {
        return prefs.getString("PREF_DIRTYTRANSACTIONID", "");
    }

    public final String getDirtyBalanceUsageTxId() {
        return prefs.getString("PREF_DIRTYBALANCEYSAGETXID", "");
    }
}
