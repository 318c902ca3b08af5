/*
 * Coordinates plan orders, payments, refunds, date changes, plan lists and usage queries by
 * building request objects from the current session and sending them to the plan and charging
 * services, whose handler objects receive this manager. Each public operation checks session state
 * through SessionManager.checkPrecondition and then claims its own callback field. While that
 * field is non-null, another call of the same kind returns -1010, and the four card, balance and
 * stored-method payments share one field. Most write operations mark cached session data stale
 * before sending, so later reads refetch it. Two static helpers compute the allowed date window
 * from plan dates and a restrict period kept in preferences, and makeOrder and changeDate check
 * the requested day against it.
 */
package com.privatro.dmsdk.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.PaymentForm;
import android.support.util.MiscUtils;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.model.CancelSelectedPlanRequestObject;
import com.privatro.dmsdk.model.ListPlanDetailRequestObject;
import com.privatro.dmsdk.model.ListPlansRequestObject;
import com.privatro.dmsdk.model.ModifyCompletedTransactionRequestObject;
import com.privatro.dmsdk.model.ModifySelectPlanRequestObject;
import com.privatro.dmsdk.model.PlanObject;
import com.privatro.dmsdk.model.QueryActiveUsageRequestObject;
import com.privatro.dmsdk.model.QueryDailyUsageRequestObject;
import com.privatro.dmsdk.model.SelectPlanRequestObject;
import com.privatro.dmsdk.model.SelectPlanResponseObject;
import com.privatro.dmsdk.model.SelectedPlanObject;
import com.privatro.dmsdk.model.SettleTransactionBalanceRequestObject;
import com.privatro.dmsdk.model.SettleTransactionDirectRequestObject;
import com.privatro.dmsdk.model.SettleTransactionOperatorRequestObject;
import com.privatro.dmsdk.model.SettleTransactionStoreMethodRequestObject;
import com.privatro.dmsdk.model.SettleTransactionWebRequestObject;
import com.privatro.dmsdk.model.SettleTransactionWebResponseObject;
import com.privatro.dmsdk.network.ChargingServiceHolder;
import com.privatro.dmsdk.network.AltChargingServiceHolder;
import com.privatro.dmsdk.network.PlanServiceHolder;
import com.privatro.dmsdk.provider.PlanRepository;
import com.privatro.dmsdk.provider.TransactionDataStore;
import com.privatro.dmsdk.user.UserProfile;
import com.privatro.dmsdk.util.ApiLog;
import com.privatro.dmsdk.util.CrashLogger;
import com.privatro.dmsdk.util.SimInfo;
import com.privatro.dmsdk.util.Throttle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit.client.Response;

/**
 * Having a single enum constant gives one process-wide manager, so every caller shares the same
 * callback slots and the same monitor.
 */
public enum PlanManager {

    INSTANCE;

    static final String TAG = PlanManager.class.getSimpleName();

    public static PlanManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each field is the pending-request slot for one kind of operation: null means idle, and
     * non-null makes a new call of that kind return -1010. Writes happen inside
     * synchronized(this), while the public methods test for null before entering that block.
     * paymentCallback is shared by payByStoreCard, payByNewCreditCard, payByBalance and
     * payByStoreMethod, so only one of those four can be pending at a time.
     */
    AckCodeCallback paymentCallback = null;
    AckMessageCallback planDetailCallback = null;
    BalanceCodeCallback refundCallback = null;
    BalanceResultCallback reviseOrderCallback = null;
    CodeMessageCallback makeOrderCallback = null;
    ErrorCodeCallback syncPlansCallback = null;
    PayCodeCallback reportUsageCallback = null;
    SimpleCodeCallback changeDateCallback = null;
    WebCodeCallback listPlansCallback = null;
    WebResultCallback webPayCallback = null;
    TopupCodeCallback dailyUsageCallback = null;

    /**
     * Marks the Qau data stale so the next reportUsage with a nonzero method reaches the server.
     * The flag argument is not read, and the result is 0 in every case.
     */
    public static int ackPlanStatus(boolean flag) {
        CrashLogger.getInstance().log(TAG, "PlanStatusAck flag:" + true);
        SessionManager.getInstance().setDirtyQau(true);
        return 0;
    }

    /**
     * Records a finished purchase locally: it marks the selected plan stale and stores
     * request.transactionId as the dirty transaction id and the balance-usage transaction id. The
     * flag is not read, and the method returns 0.
     */
    public static int ackPlanPurchase(boolean flag, DateRangeRequest request) {
        SessionManager.getInstance().setDirtySelectedPlan(true);
        SessionManager.getInstance().setDirtyTransactionId(request.transactionId);
        // If planId is not in the repository this is null, and it is passed to insertTransaction
        // as it is.
        PlanObject po = PlanRepository.getPlanById(AppLogic.context, request.planId);
        SessionManager.getInstance().insertTransaction(request, po);
        SessionManager.getInstance().setDirtyBalanceUsageTxId(request.transactionId);
        return 0;
    }

    /**
     * Returns null for an unknown plan id, otherwise the purchase window. Start is the later of
     * the plan start and today at midnight. End is the earlier of the plan end and the start day's
     * last second plus PREF_RESTRICT_PERIOD days. Example: a plan that started two days ago and
     * ends ten days ahead, with period 3, gives start = today 00:00 and end = today+3 at 23:59:59.
     * With the default period of 0, only the start day fits.
     */
    static public DateRange getPurchaseDateBoundary(DateRangeRequest request) {
        PlanObject po = PlanRepository.getPlanById(AppLogic.context, request.planId);
        if (null == po)
            return null;
        DateRange bound = new DateRange();
        // Parsing with yyyyMMdd gives local midnight of that day, so every bound below is compared
        // at day granularity.
        SimpleDateFormat sdfDb = new SimpleDateFormat("yyyyMMdd");
        Date start = null;
        Date end = null;
        Calendar calendarStart = null;
        try {
            start = sdfDb.parse(po.planStartDate);
            // calendarStart becomes today at 00:00:00.000 local time, which is the earliest start
            // allowed.
            calendarStart = Calendar.getInstance();
            calendarStart.set(Calendar.HOUR_OF_DAY, 0);
            calendarStart.set(Calendar.MINUTE, 0);
            calendarStart.set(Calendar.SECOND, 0);
            calendarStart.set(Calendar.MILLISECOND, 0);
            // A plan that began in the past is clamped so that no day before today can be chosen.
            if (start.before(new Date(calendarStart.getTimeInMillis()))) {
                start = new Date(calendarStart.getTimeInMillis());
            }

            end = sdfDb.parse(po.planEndDate);
            SharedPreferences pref = AppLogic.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
            // The period comes from the TRAVELERFREE preferences and is 0 when it was never
            // stored.
            int restrictPeriod = pref.getInt("PREF_RESTRICT_PERIOD", 0);

            // The calendar moves only when the plan starts in the future. If start was clamped it
            // equals today's midnight, and the calendar stays on today.
            if (start.after(new Date(calendarStart.getTimeInMillis()))) {
                calendarStart.setTime(start);
            }
            // Moving to the last second of the day lets a requested date that parses to midnight
            // of any day up to the cap pass the caller's after() test.
            calendarStart.set(Calendar.HOUR_OF_DAY, 23);
            calendarStart.set(Calendar.MINUTE, 59);
            calendarStart.set(Calendar.SECOND, 59);
            calendarStart.set(Calendar.MILLISECOND, 59);

            // Calendar.add rolls over month and year boundaries, so a period that crosses a month
            // end still lands on the right day.
            calendarStart.add(Calendar.DAY_OF_MONTH, restrictPeriod);

            // Testing !before also replaces an end equal to the cap, so the result is the minimum
            // of the plan end and the cap.
            if (!end.before(new Date(calendarStart.getTimeInMillis()))) {
                end = new Date(calendarStart.getTimeInMillis());
            }
        } catch (ParseException e) {
            // After a parse failure end is null, and start holds whatever was parsed, which is
            // null if the start date failed. Date.before/after throw NullPointerException on a
            // null argument, and the callers' catch turns that into -1014.
            end = null;
            e.printStackTrace();
        }

        StringBuilder sb = new StringBuilder().append("getPurchaseDateBoundary bound start:").append(start).append(" , end:").append(end);
        bound.startDate = start;
        bound.endDate = end;

        return bound;
    }

    // Delivers the SelectPlan response to the pending make-order callback and releases it.
    void handleSelectPlanResponse(SelectPlanResponseObject output, Response response) {
        // Unless reset() already dropped the slot, every branch delivers exactly one result and then
        // clears it, so the next makeOrder is accepted. No body gives -1012 and a failed MD5 check
        // gives -1014. A nonzero retCode is translated by IdentityHolder.identity.
        CodeMessageCallback cb;
        // The slot is read under the lock, but the callback runs outside it. Because the slot is
        // cleared only after the callback returns, a makeOrder started from inside the callback
        // still finds it set and gets -1010.
        synchronized (this) {
            cb = makeOrderCallback;
        }
        if (cb == null)
            return;
        if (output == null) {
            ApiLog.log(false, TAG, "output == null");
            cb.onResultMessage(-1012, "");
            synchronized (this) {
                makeOrderCallback = null;
            }
        } else if (!MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, TAG, "Wrong MD5!");
            cb.onResultMessage(-1014, "");
            synchronized (this) {
                makeOrderCallback = null;
            }
        } else {
            ApiLog.log(false, TAG, output.toString());
            if (output.retCode == 0) {
                cb.onResultMessage(0, output.transactionId);
                synchronized (this) {
                    makeOrderCallback = null;
                    // Returning from inside the synchronized block releases the monitor, and it
                    // skips the error delivery below.
                    return;
                }
            }
            cb.onResultMessage(IdentityHolder.identity(output.retCode), "");
            synchronized (this) {
                makeOrderCallback = null;
            }
        }
    }

    // Delivers the web payment response to the pending web pay callback and releases it.
    void handleWebPayResponse(SettleTransactionWebResponseObject output, Response response, DateRangeRequest request) {
        // Follows the same read, deliver, then clear pattern as the SelectPlan handler, but
        // reports through onResultWebPay, with null in place of a config on every failure.
        WebResultCallback cb;
        synchronized (this) {
            cb = webPayCallback;
        }
        // When no web payment is pending, for example after reset(), the response is dropped
        // without any callback.
        if (cb == null)
            return;
        if (output == null) {
            ApiLog.log(false, TAG, "output == null");
            // -1012 stands for a missing response body and -1014 for a failed Content-MD5 check,
            // the same codes the SelectPlan handler uses.
            cb.onResultWebPay(-1012, null);
            synchronized (this) {
                webPayCallback = null;
            }
        } else if (!MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, TAG, "Wrong MD5!");
            cb.onResultWebPay(-1014, null);
            synchronized (this) {
                webPayCallback = null;
            }
        } else {
            ApiLog.log(false, TAG, output.toString());
            if (output.retCode == 0) {
                // On success the result is packed into a ConfigHolder: name holds the transaction
                // id, value the post content and label the url. request must be non-null on this
                // path.
                ConfigHolder config = new ConfigHolder();
                config.name = request.transactionId;
                config.value = output.postContent;
                config.label = output.url;
                cb.onResultWebPay(0, config);
                synchronized (this) {
                    webPayCallback = null;
                    return;
                }
            }
            // A nonzero server code is translated by IdentityHolder.identity before it reaches the
            // caller.
            cb.onResultWebPay(IdentityHolder.identity(output.retCode), null);
            synchronized (this) {
                webPayCallback = null;
            }
        }
    }

    /**
     * Only a true flag marks the selected plan and balance usage stale. false changes nothing, and
     * the result is 0 either way.
     */
    static public int ackWebPay(boolean flag) {
        CrashLogger.getInstance().log(TAG, "WebPayAck flag:" + flag);
        if (flag) {
            SessionManager.getInstance().setDirtySelectedPlan(true);
            SessionManager.getInstance().setDirtyBalanceUsage(true);
        }
        return 0;
    }

    /**
     * Window for moving an existing transaction to another day; null when the transaction or its
     * plan is unknown. Unlike the purchase window, the end prefers originalEndDate. When the plan
     * start is not in the future, the period also counts from the purchase day instead of today.
     * Example: a transaction bought yesterday with period 3 gives start = today 00:00 and end =
     * yesterday+3 at 23:59:59.
     */
    static public DateRange getDateChangeBoundary(DateRangeRequest request) {
        SelectedPlanObject spo = TransactionDataStore.getTransactionByTxId(AppLogic.context, request.transactionId);
        if (spo == null)
            return null;

        PlanObject po = PlanRepository.getPlanById(AppLogic.context, spo.planId);
        if (null == po)
            return null;

        String endDateStr = null;
        // originalEndDate, when present, takes the place of planEndDate as the outer limit.
        if (po.originalEndDate != null)
            endDateStr = po.originalEndDate;
        else
            endDateStr = po.planEndDate;

        DateRange bound = new DateRange();
        SimpleDateFormat sdfDb = new SimpleDateFormat("yyyyMMdd");
        Date start = null;
        Date end = null;
        Calendar calendarStart = null;
        try {
            start = sdfDb.parse(po.planStartDate);
            calendarStart = Calendar.getInstance();
            calendarStart.set(Calendar.HOUR_OF_DAY, 0);
            calendarStart.set(Calendar.MINUTE, 0);
            calendarStart.set(Calendar.SECOND, 0);
            calendarStart.set(Calendar.MILLISECOND, 0);
            if (start.before(new Date(calendarStart.getTimeInMillis()))) {
                start = new Date(calendarStart.getTimeInMillis());
            }

            end = sdfDb.parse(endDateStr);
            SharedPreferences pref = AppLogic.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
            int restrictPeriod = pref.getInt("PREF_RESTRICT_PERIOD", 0);

            if (start.after(new Date(calendarStart.getTimeInMillis()))) {
                calendarStart.setTime(start);
            } else {
                // purchaseTimestamp is treated as seconds. Multiplying by 1000L does the
                // arithmetic in long milliseconds, and the time-of-day fields are then overwritten
                // below.
                calendarStart.setTimeInMillis(spo.purchaseTimestamp * 1000L);
            }
            calendarStart.set(Calendar.HOUR_OF_DAY, 23);
            calendarStart.set(Calendar.MINUTE, 59);
            calendarStart.set(Calendar.SECOND, 59);
            calendarStart.set(Calendar.MILLISECOND, 59);

            calendarStart.add(Calendar.DAY_OF_MONTH, restrictPeriod);

            if (!end.before(new Date(calendarStart.getTimeInMillis()))) {
                end = new Date(calendarStart.getTimeInMillis());
            }
        } catch (ParseException e) {
            end = null;
            e.printStackTrace();
        }

        StringBuilder sb = new StringBuilder().append("getDateChangeBoundary start:").append(start).append(" , end:").append(end);
        bound.startDate = start;
        bound.endDate = end;

        return bound;
    }

    /**
     * method 0 always calls the server. Any other value is handed to Throttle as the interval, and
     * the call is skipped with return 1 unless active usage is marked stale or the interval has
     * elapsed. Otherwise it returns checkPrecondition's code, -1010 if a report is pending, or 0 once the
     * request is sent.
     */
    public final int reportUsage(int method, final PayCodeCallback callback) {
        int ret = 0;

        CrashLogger.getInstance().log(TAG, "ReportUsage");
        //[0]1.В каком состоянии приложение
        ret = SessionManager.getInstance().checkPrecondition(11);
        if (ret != 0)
            return ret;
        // The pending check comes after the state check, so a session-state error is reported
        // first even while a report is in flight.
        if (null != reportUsageCallback)
            return -1010;
        boolean bNeedCallServer = false;
        // method doubles as the throttle interval. 0 bypasses Throttle entirely, and any other
        // value is passed as the interval for the PREF_EXPIRY_REPORTUSAGE timer.
        if (0 == method) {
            bNeedCallServer = true;
        } else {
            bNeedCallServer = (SessionManager.getInstance().isDirtyQau() || (Throttle.isIntervalElapsed(AppLogic.context, method, "PREF_EXPIRY_REPORTUSAGE")));
        }
        if (!bNeedCallServer)
            return 1;
        // Within this class only reset() clears reportUsageCallback, so a later report is accepted
        // only after that slot is released.
        synchronized (this) {
            reportUsageCallback = callback;
        }

        UserProfile profile = AuthController.getInstance().getSession();
        // The request carries the session profile and the visited-network MCC reported by SimInfo.
        QueryActiveUsageRequestObject request = new QueryActiveUsageRequestObject(profile, SimInfo.getVisitedMcc(AppLogic.context));
        ApiLog.log(true, TAG, request.toString());
        ChargingServiceHolder.getChargingService().QueryActiveUsage(request,
                new ActiveUsageCallback(this));

        return 0;
    }

    public final int listPlans(WebCodeCallback callback) {
        // State 3 is required here, while the order and payment calls require state 11.
        int ret = SessionManager.getInstance().checkPrecondition(3);
        if (ret != 0)
            return ret;
        if (null != listPlansCallback)
            return -1010;

        synchronized (this) {

            listPlansCallback = callback;
        }

        AppLogic.getInstance();
        UserProfile profile = AuthController.getInstance().getSession();
        // A timestamp of 0 requests the list from the start, and the reply goes to
        // PlansRefreshCallback.
        ListPlansRequestObject request = new ListPlansRequestObject(profile, 0);
        ApiLog.log(true, TAG, request.toString());
        PlanServiceHolder.getPlanService().ListPlans(request,
                new PlansRefreshCallback(this));

        return 0;
    }

    public final int syncPlans(ErrorCodeCallback callback) {
        int ret = SessionManager.getInstance().checkPrecondition(3);
        if (ret != 0)
            return ret;
        if (null != syncPlansCallback)
            return -1010;

        synchronized (this) {

            syncPlansCallback = callback;
        }

        SharedPreferences pref = AppLogic.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
        AppLogic.getInstance();
        // The stored plan_latest_timestamp is sent, 0 when it was never saved. That makes the
        // request match listPlans, but the reply goes to PlansCallback instead.
        long isoTimestamp = pref.getLong("plan_latest_timestamp", 0);

        UserProfile profile = AuthController.getInstance().getSession();
        ListPlansRequestObject request = new ListPlansRequestObject(profile, isoTimestamp);
        ApiLog.log(true, TAG, request.toString());
        PlanServiceHolder.getPlanService().ListPlans(request,
                new PlansCallback(this));

        return 0;
    }

    public final int payByStoreCard(DateRangeRequest request,
                                    int purchaseMethodId,
                                    final AckCodeCallback callback) {
        int ret = 0;

        CrashLogger.getInstance().log(TAG, "PayOrder by Store Card");

        //[0]1.В каком состоянии приложение
        ret = SessionManager.getInstance().checkPrecondition(11);
        if (ret != 0)
            return ret;

        //[0]3.Стоит ли проводить оплату по заданому запросу
        PlanObject po = PlanRepository.getPlanById(AppLogic.context, request.planId);
        // An unknown plan returns -1001 here, while makeOrder and payByNewCreditCard use -1011 for
        // the same case.
        if (null == po)
            return -1001;
        // This slot is shared with the other card, balance and stored-method payments.
        if (null != paymentCallback)
            return -1010;

        //[1]2.Сохранение переданного клиентом callback
        synchronized (this) {

            paymentCallback = callback;
        }

        UserProfile profile = AuthController.getInstance().getSession();
        // The amount travels as a float taken directly from the request.
        float fleApply = request.amount;
        SettleTransactionOperatorRequestObject rqst = new SettleTransactionOperatorRequestObject(profile,
                request.transactionId,
                purchaseMethodId,
                request.reference,
                fleApply);
        ApiLog.log(true, TAG, rqst.toString());

        // The stale flags are set before sending, so cached plan, Qau and balance-usage data is
        // refetched whether or not the payment succeeds.
        SessionManager.getInstance().setDirtySelectedPlan(true);
        SessionManager.getInstance().setDirtyQau(true);
        SessionManager.getInstance().setDirtyBalanceUsage(true);
        // The handler receives the request and the plan looked up above, along with this manager.
        ChargingServiceHolder.getChargingService().SettleTransactionOperator(rqst,
                new OperatorResponseCallback(this,
                        request,
                        po));

        return 0;
    }

    public final int payByNewCreditCard(DateRangeRequest request,
                                        PaymentForm paymentForm,
                                        final AckCodeCallback callback) {
        int ret = 0;

        CrashLogger.getInstance().log(TAG, "PayOrder by New Credit Card");

        //[0]1.В каком состоянии приложение
        ret = SessionManager.getInstance().checkPrecondition(11);
        if (ret != 0)
            return ret;

        //[0]3.Стоит ли проводить оплату по заданому запросу
        PlanObject po = PlanRepository.getPlanById(AppLogic.context, request.planId);
        if (null == po)
            return -1011;
        // An empty transaction id is refused with -1011. A null id would throw a
        // NullPointerException here before any slot is claimed.
        if (request.transactionId.length() < 1)
            return -1011;
        if (null != paymentCallback)
            return -1010;

        //[1]2.Сохранение переданного клиентом callback
        synchronized (this) {

            paymentCallback = callback;
        }

        UserProfile profile = AuthController.getInstance().getSession();
        float fleApply = request.amount;
        SettleTransactionDirectRequestObject rqst = new SettleTransactionDirectRequestObject(profile,
                request.transactionId,
                request.reference,
                fleApply);
        // Account name, number, expiry, extra identifier and top-up method are copied from the
        // form into the request.
        rqst.accountName = paymentForm.getAccountName();
        rqst.setChargingNumber(paymentForm.getAccountNumber());
        rqst.setExpiryDate(paymentForm.getExpiryDate());
        rqst.extraIdentifier = paymentForm.getExtraIdentifier();
        rqst.topupMethodId = paymentForm.getTopupMethodId();
        ApiLog.log(true, TAG, rqst.toString());

        SessionManager.getInstance().setDirtySelectedPlan(true);
        SessionManager.getInstance().setDirtyQau(true);
        SessionManager.getInstance().setDirtyBalanceUsage(true);
        // This payment path uses the alternate charging service, while the other payments use the
        // main one.
        AltChargingServiceHolder.getAltChargingService().SettleTransactionDirect(rqst,
                new SettleTransactionCallback(this,
                        request,
                        po));

        return 0;
    }

    public final int changeDate(DateRangeRequest request, final SimpleCodeCallback callback) {
        int ret = 0;

        CrashLogger.getInstance().log(TAG, "ChangeDate");

        //[0]0.В каком состоянии приложение
        ret = SessionManager.getInstance().checkPrecondition(11);
        if (ret != 0)
            return ret;
        // The pending check runs before date validation here, the reverse of makeOrder's order.
        if (null != changeDateCallback)
            return -1010;

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            Date d = dateFormat.parse(request.date);

            // An unknown transaction gives a null range, and range.startDate then throws. The
            // catch reports that as -1014, the same code as an unparseable or out-of-range date.
            DateRange range = getDateChangeBoundary(request);
            // before/after are strict, so dates equal to either bound are accepted.
            if (d.before(range.startDate))
                return -1014;
            if (d.after(range.endDate))
                return -1014;
        } catch (Exception e) {
            return -1014;
        }

        //[1]2.Сохранение переданного клиентом callback
        synchronized (this) {

            changeDateCallback = callback;
        }

        UserProfile profile = AuthController.getInstance().getSession();
        ModifyCompletedTransactionRequestObject rqst = new ModifyCompletedTransactionRequestObject(profile,
                request.transactionId,
                request.date);
        ApiLog.log(true, TAG, rqst.toString());
        // Only the selected plan and Qau are marked stale; balance flags are untouched by a date
        // change.
        SessionManager.getInstance().setDirtySelectedPlan(true);
        SessionManager.getInstance().setDirtyQau(true);
        PlanServiceHolder.getPlanService().ModifyCompletedTransaction(rqst,
                new ModifyTransactionCallback(this, request));

        return 0;
    }

    public final int makeOrder(DateRangeRequest request, final CodeMessageCallback callback) {
        int ret = 0;

        CrashLogger.getInstance().log(TAG, "MakeOrder");
        //[0]1.В каком состоянии приложение
        ret = SessionManager.getInstance().checkPrecondition(11);
        if (ret != 0)
            return ret;

        //[0]2.Имеется ли выбиравшийся пакет услуг
        PlanObject po = PlanRepository.getPlanById(AppLogic.context, request.planId);
        // A missing plan returns -1011 before any date work is done.
        if (null == po)
            return -1011;
        AppLogic.getInstance();

        //[0]2.Срок действия пакета услуг
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            Date d = dateFormat.parse(request.date);
            // Parse failures, a null boundary and out-of-window dates all return -1014, because
            // any exception in this block maps to that code.
            DateRange range = getPurchaseDateBoundary(request);
            if (d.before(range.startDate))
                return -1014;
            if (d.after(range.endDate))
                return -1014;
        } catch (Exception e) {
            return -1014;
        }

        // Validation runs first, so an invalid date reports -1014 even while an order is pending.
        if (null != makeOrderCallback)
            return -1010;

        //[1]2.Сохранение переданного клиентом callback
        synchronized (this) {

            makeOrderCallback = callback;
        }

        PlanObject po2 = PlanRepository.getPlanById(AppLogic.context, request.planId);
        AppLogic.getInstance();
        UserProfile profile = AuthController.getInstance().getSession();
        // operatorId comes from the plan record, and the trailing argument is the constant 0.
        SelectPlanRequestObject rqst = new SelectPlanRequestObject(profile,
                request.planId,
                po2.operatorId,
                request.date,
                0);
        ApiLog.log(true, TAG, rqst.toString());
        // handleSelectPlanResponse reads and clears makeOrderCallback, delivering the new
        // transaction id or an error code.
        PlanServiceHolder.getPlanService().SelectPlan(rqst,
                new SelectPlanCallback(this));

        return 0;
    }

    public final int payByBalance(DateRangeRequest request, final AckCodeCallback callback) {
        int ret = 0;

        CrashLogger.getInstance().log(TAG, "PayOrder by Balance");

        //[0]1.В каком состоянии приложение
        ret = SessionManager.getInstance().checkPrecondition(11);
        if (ret != 0)
            return ret;

        //[0]2.Стоит ли проводить оплату по заданому запросу
        PlanObject po = PlanRepository.getPlanById(AppLogic.context, request.planId);
        // The order here is: state, plan lookup (-1001), then pending payment (-1010).
        if (null == po)
            return -1001;
        if (null != paymentCallback)
            return -1010;

        //[1]2.Сохранение переданного клиентом callback
        synchronized (this) {

            paymentCallback = callback;
        }

        UserProfile profile = AuthController.getInstance().getSession();
        float fleApply = request.amount;
        // Balance settlement sends 0 and an empty string in the positions the other settle
        // requests fill from the caller.
        SettleTransactionBalanceRequestObject rqst = new SettleTransactionBalanceRequestObject(profile,
                request.transactionId,
                0,
                request.reference,
                fleApply,
                "");
        ApiLog.log(true, TAG, rqst.toString());
        SessionManager.getInstance().setDirtySelectedPlan(true);
        SessionManager.getInstance().setDirtyQau(true);
        // Only this payment path also marks the balance stale, alongside selected plan, Qau and
        // balance usage.
        SessionManager.getInstance().setDirtyBalance(true);
        SessionManager.getInstance().setDirtyBalanceUsage(true);
        ChargingServiceHolder.getChargingService().SettleTransactionBalance(rqst,
                new BalanceResponseCallback(this,
                        request,
                        po));

        return 0;
    }

    /**
     * Read-only request, so no stale flags are set. A pending detail request returns
     * -1010.
     */
    public final int listPlanDetail(DateRangeRequest request, final AckMessageCallback callback) {
        int ret = SessionManager.getInstance().checkPrecondition(3);
        if (ret != 0)
            return ret;
        if (null != planDetailCallback)
            return -1010;

        synchronized (this) {

            planDetailCallback = callback;
        }

        UserProfile profile = AuthController.getInstance().getSession();
        // Only the plan id goes to the server, but the handler also receives the full request.
        ListPlanDetailRequestObject rqst = new ListPlanDetailRequestObject(profile, request.planId);
        ApiLog.log(true, TAG, rqst.toString());
        PlanServiceHolder.getPlanService().ListPlanDetail(rqst,
                new PlanDetailCallback(this, request));

        return 0;
    }

    public final int refund(DateRangeRequest request, final BalanceCodeCallback callback) {
        int ret = 0;

        CrashLogger.getInstance().log(TAG, "Refund");

        //[0]1.В каком состоянии приложение
        ret = SessionManager.getInstance().checkPrecondition(11);
        if (ret != 0)
            return ret;
        if (null != refundCallback)
            return -1010;

        //[1]2.Сохранение переданного клиентом callback
        synchronized (this) {

            refundCallback = callback;
        }

        UserProfile profile = AuthController.getInstance().getSession();
        // The cancel request carries the plan id, transaction id and the caller's reason.
        CancelSelectedPlanRequestObject rqst = new CancelSelectedPlanRequestObject(profile,
                request.planId,
                request.transactionId,
                request.reason);
        ApiLog.log(true, TAG, rqst.toString());
        // A refund marks the same four data sets stale as a balance payment, before the request is
        // sent.
        SessionManager.getInstance().setDirtySelectedPlan(true);
        SessionManager.getInstance().setDirtyQau(true);
        SessionManager.getInstance().setDirtyBalance(true);
        SessionManager.getInstance().setDirtyBalanceUsage(true);
        PlanServiceHolder.getPlanService().CancelSelectedPlan(rqst,
                new CancelPlanCallback(this, request));

        return 0;
    }

    /**
     * Requires state 11, unlike the plan-list calls, which check state 3. A pending query returns
     * -1010.
     */
    public final int queryDailyUsage(DateRangeRequest request, final TopupCodeCallback callback) {
        int ret = 0;

        //[0]0.В каком состоянии приложение
        ret = SessionManager.getInstance().checkPrecondition(11);
        if (ret != 0)
            return ret;
        if (null != dailyUsageCallback)
            return -1010;

        //[1]2.Сохранение переданного клиентом callback
        synchronized (this) {

            dailyUsageCallback = callback;
        }

        UserProfile profile = AuthController.getInstance().getSession();
        // Daily usage is queried by transaction id alone, and no crash-log line is written for
        // this call.
        QueryDailyUsageRequestObject rqst = new QueryDailyUsageRequestObject(profile, request.transactionId);
        ApiLog.log(true, TAG, rqst.toString());
        ChargingServiceHolder.getChargingService().QueryDailyUsage(rqst,
                new DailyUsageCallback(this));

        return 0;
    }

    public final int reviseOrder(DateRangeRequest request, final BalanceResultCallback callback) {
        int ret = 0;

        CrashLogger.getInstance().log(TAG, "ReviseOrder");

        //[0]1.В каком состоянии приложение
        ret = SessionManager.getInstance().checkPrecondition(11);
        if (ret != 0)
            return ret;
        if (null != reviseOrderCallback)
            return -1010;

        //[1]2.Сохранение переданного клиентом callback
        synchronized (this) {

            reviseOrderCallback = callback;
        }

        UserProfile profile = AuthController.getInstance().getSession();
        // Revising an order sends only the transaction id and reference, and it sets no stale
        // flags.
        ModifySelectPlanRequestObject rqst = new ModifySelectPlanRequestObject(profile,
                request.transactionId,
                request.reference);
        ApiLog.log(true, TAG, rqst.toString());
        PlanServiceHolder.getPlanService().ModifySelectPlan(rqst,
                new ModifyPlanResponseCallback(this, request));

        return 0;
    }

    public final int payByStoreMethod(DateRangeRequest request,
                                      StoredCard storedCard,
                                      final AckCodeCallback callback) {
        int ret = 0;

        CrashLogger.getInstance().log(TAG, "PayOrder by Store Card");

        //[0]1.В каком состоянии приложение
        ret = SessionManager.getInstance().checkPrecondition(11);
        if (ret != 0)
            return ret;

        //[0]2.Стоит ли проводить оплату по заданому запросу
        PlanObject po = PlanRepository.getPlanById(AppLogic.context, request.planId);
        if (null == po)
            return -1001;
        if (null != paymentCallback)
            return -1010;

        //[1]3.Сохранение переданного клиентом callback
        synchronized (this) {

            paymentCallback = callback;
        }

        UserProfile profile = AuthController.getInstance().getSession();
        float fleApply = request.amount;
        // The stored card contributes its id and method type; otherwise the request mirrors the
        // store-card payment.
        SettleTransactionStoreMethodRequestObject rqst = new SettleTransactionStoreMethodRequestObject(profile,
                request.transactionId,
                storedCard.cardId,
                storedCard.methodType,
                request.reference,
                fleApply);
        ApiLog.log(true, TAG, rqst.toString());

        SessionManager.getInstance().setDirtySelectedPlan(true);
        SessionManager.getInstance().setDirtyQau(true);
        SessionManager.getInstance().setDirtyBalanceUsage(true);
        ChargingServiceHolder.getChargingService().SettleTransactionStoreMethod(rqst,
                new StoreMethodResponseCallback(this, request, po));

        return 0;
    }

    public final int payByWeb(DateRangeRequest request,
                              ConfigHolder config,
                              final WebResultCallback callback) {
        int ret = 0;

        //[0]0.В каком состоянии приложение
        CrashLogger.getInstance().log(TAG, "WebPay");

        ret = SessionManager.getInstance().checkPrecondition(11);
        if (ret != 0)
            return ret;
        // The web payment has its own slot, so it can run while one of the card or balance
        // payments is pending.
        if (null != webPayCallback)
            return -1010;

        //[1]1.Сохранение переданного клиентом callback
        AppLogic.getInstance();
        synchronized (this) {

            webPayCallback = callback;
        }

        float fleApply = request.amount;
        // Only the selected plan and Qau are marked stale here. ackWebPay(true) later marks the
        // selected plan and balance usage.
        SessionManager.getInstance().setDirtySelectedPlan(true);
        SessionManager.getInstance().setDirtyQau(true);

        AppLogic.getInstance();
        UserProfile profile = AuthController.getInstance().getSession();
        // config.code is sent as the payment method, and the result reaches the caller through
        // handleWebPayResponse.
        SettleTransactionWebRequestObject rqst = new SettleTransactionWebRequestObject(profile,
                request.transactionId,
                config.code,
                request.reference,
                fleApply);
        ApiLog.log(true, TAG, rqst.toString());
        ChargingServiceHolder.getChargingService().SettleTransactionWeb(rqst,
                new WebResponseCallback(this, request));

        return 0;
    }

    /**
     * Clears all eleven slots in one locked step, so every kind of operation becomes available
     * again. A response that arrives later finds its slot null, and the two handlers shown then
     * return without calling anything.
     */
    public final void reset() {
        synchronized (this) {

            makeOrderCallback = null;
            paymentCallback = null;
            reviseOrderCallback = null;
            refundCallback = null;
            reportUsageCallback = null;
            changeDateCallback = null;
            webPayCallback = null;
            syncPlansCallback = null;
            listPlansCallback = null;
            planDetailCallback = null;
            dailyUsageCallback = null;
        }
    }
}
