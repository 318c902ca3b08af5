package com.privatro.standin;

import static com.privatro.standin.StandInServer.*;

import com.privatro.dmsdk.model.AbsResponseObject;
import com.privatro.dmsdk.model.BalanceUsageObject;
import com.privatro.dmsdk.model.DailyUsageObject;
import com.privatro.dmsdk.model.PlanObject;
import com.privatro.dmsdk.model.QueryActiveUsageRequestObject;
import com.privatro.dmsdk.model.QueryActiveUsageResponseObject;
import com.privatro.dmsdk.model.QueryBalanceUsageRequestObject;
import com.privatro.dmsdk.model.QueryBalanceUsageResponseObject;
import com.privatro.dmsdk.model.QueryDailyUsageRequestObject;
import com.privatro.dmsdk.model.QueryDailyUsageResponseObject;
import com.privatro.dmsdk.model.QueryPreferTopupMethodRequestObject;
import com.privatro.dmsdk.model.QueryPreferTopupMethodResponseObject;
import com.privatro.dmsdk.model.SettleTransactionBalanceRequestObject;
import com.privatro.dmsdk.model.SettleTransactionBalanceResponseObject;
import com.privatro.dmsdk.model.SettleTransactionDirectRequestObject;
import com.privatro.dmsdk.model.SettleTransactionDirectResponseObject;
import com.privatro.dmsdk.model.SettleTransactionOperatorRequestObject;
import com.privatro.dmsdk.model.SettleTransactionOperatorResponseObject;
import com.privatro.dmsdk.model.SettleTransactionStoreMethodRequestObject;
import com.privatro.dmsdk.model.SettleTransactionStoreMethodResponseObject;
import com.privatro.dmsdk.model.SettleTransactionWebRequestObject;
import com.privatro.dmsdk.model.SettleTransactionWebResponseObject;
import com.privatro.dmsdk.model.UserTopUpMethodObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the charging routes of the app's two servers (ChargingService, and the payment
 * server's SettleTransactionDirect and web payment page): payments, the balance and its history,
 * stored payment methods, and plan usage. Billing is not rebuilt: a card, stored-method, web or
 * operator payment is recorded and answered unpaid (-15) until a test calls
 * StandInServer.markPaid; a balance payment draws on the balance, which only paid top-ups raise.
 * Usage is what a test reports through StandInServer.use, as the network's meter would.
 */
final class ChargingRoutes {
    private static final String WEB_PAY = "https://payment.service.example:2443/charging/WebPay";
    private final StandInServer s;

    ChargingRoutes(StandInServer s) {
        this.s = s;
        String charging = "/app/ChargingService/";
        s.on(charging + "SettleTransactionBalance", SettleTransactionBalanceRequestObject.class, this::payByBalance);
        s.on(charging + "SettleTransactionOperator", SettleTransactionOperatorRequestObject.class, this::payByOperator);
        s.on(charging + "SettleTransactionStoreMethod", SettleTransactionStoreMethodRequestObject.class, this::payByStoredMethod);
        s.on(charging + "SettleTransactionWeb", SettleTransactionWebRequestObject.class, this::payByWeb);
        s.on("/charging/ChargingService/SettleTransactionDirect", SettleTransactionDirectRequestObject.class, this::payByCard);
        s.page("/charging/WebPay", this::webPage);
        s.on(charging + "QueryBalanceUsage", QueryBalanceUsageRequestObject.class, this::balanceHistory);
        s.on(charging + "QueryPreferTopupMethod", QueryPreferTopupMethodRequestObject.class, this::storedMethods);
        s.on(charging + "QueryActiveUsage", QueryActiveUsageRequestObject.class, this::activeUsage);
        s.on(charging + "QueryDailyUsage", QueryDailyUsageRequestObject.class, this::dailyUsage);
    }

    /** Records the payment for billing; 0 once billing has confirmed it (or confirms it now, as a test asked), else unpaid. */
    private int charge(Order o, int method, String mask, int storeCard) {
        if (o == null) {
            return NOT_FOUND;
        }
        if (!o.paid) {
            o.charged = true;
            o.method = method;
            o.mask = mask;
            o.storeCard = storeCard;
            return o.approved && s.markPaid(o.id) ? 0 : UNPAID;
        }
        return 0;
    }

    private static <T extends AbsResponseObject> T answer(T out, int retCode) {
        out.retCode = retCode;
        return out;
    }

    /** Pays a plan order in the account's currency from the balance. */
    private Object payByBalance(SettleTransactionBalanceRequestObject r) {
        Account a = s.session(r, t -> r.homeMsisdn + r.subscriberId + t + r.topupMethodId + r.timestamp + r.nonce);
        if (a == null) {
            return code(DENIED);
        }
        Order o = s.order(a, r.transactionId);
        if (o == null || o.plan == null) {
            return code(NOT_FOUND);
        }
        if (!o.paid) {
            if (!o.currency.equals(a.currency)) {
                return code(NOT_SUPPORTED);
            }
            if (a.balance < o.amount) {
                return code(NO_BALANCE);
            }
            a.balance -= o.amount;
            o.paid = true;
            o.status = 0;
            o.method = 0;
            BalanceUsageObject b = new BalanceUsageObject();
            b.billedDate = System.currentTimeMillis() / 1000;
            b.billedReason = 2;
            b.usedAmount = o.amount;
            b.transactionId = o.id;
            a.history.add(b);
        }
        SettleTransactionBalanceResponseObject out = new SettleTransactionBalanceResponseObject();
        out.balance = a.balance;
        out.transactionId = o.id;
        out.orderId = Integer.parseInt(o.id.substring(8));
        return out;
    }

    private Object payByOperator(SettleTransactionOperatorRequestObject r) {
        Account a = s.session(r, t -> r.homeMsisdn + r.subscriberId + t + r.predefineChargingId + r.timestamp + r.nonce);
        if (a == null) {
            return code(DENIED);
        }
        Order o = s.order(a, r.transactionId);
        SettleTransactionOperatorResponseObject out = new SettleTransactionOperatorResponseObject();
        out.transactionId = r.transactionId;
        return answer(out, charge(o, r.topupMethodId, a.msisdn, 0));
    }

    private Object payByStoredMethod(SettleTransactionStoreMethodRequestObject r) {
        Account a = s.session(r, t -> r.homeMsisdn + r.subscriberId + t + r.predefineChargingId + r.timestamp + r.nonce);
        if (a == null) {
            return code(DENIED);
        }
        UserTopUpMethodObject method = null;
        for (UserTopUpMethodObject m : a.methods) {
            if (m.predefineChargingId == r.predefineChargingId) {
                method = m;
            }
        }
        Order o = s.order(a, r.transactionId);
        if (method == null) {
            return code(NOT_FOUND);
        }
        SettleTransactionStoreMethodResponseObject out = new SettleTransactionStoreMethodResponseObject();
        int retCode = charge(o, method.topupMethodId, method.chargingIdentifier, 0);
        out.transactionId = r.transactionId;
        out.balance = a.balance;
        return answer(out, retCode);
    }

    /** A new card, on the payment server; a card asked to be kept is stored once billing confirms. */
    private Object payByCard(SettleTransactionDirectRequestObject r) {
        Account a = s.session(r, t -> r.Msisdn + r.subscriberId + t + r.chargingNumber + r.expiryDate + r.timestamp + r.nonce);
        if (a == null) {
            return code(DENIED);
        }
        if (r.chargingNumber == null || !r.chargingNumber.matches("[0-9]{12,19}")) {
            return code(REFUSED);
        }
        Order o = s.order(a, r.transactionId);
        String mask = "**** " + r.chargingNumber.substring(r.chargingNumber.length() - 4);
        SettleTransactionDirectResponseObject out = new SettleTransactionDirectResponseObject();
        int retCode = charge(o, r.topupMethodId, mask, r.setAsPreferMethod);
        out.transactionId = r.transactionId;
        out.balance = a.balance;
        return answer(out, retCode);
    }

    /** Hands the app the payment page to open; the order stays unpaid until billing confirms. */
    private Object payByWeb(SettleTransactionWebRequestObject r) {
        Account a = s.session(r, t -> r.homeMsisdn + r.subscriberId + t + r.topupMethodId + r.timestamp + r.nonce);
        if (a == null) {
            return code(DENIED);
        }
        Order o = s.order(a, r.transactionId);
        if (charge(o, r.topupMethodId, null, 0) == NOT_FOUND) {
            return code(NOT_FOUND);
        }
        SettleTransactionWebResponseObject out = new SettleTransactionWebResponseObject();
        out.transactionId = o.id;
        out.url = WEB_PAY;
        out.postContent = "transactionId=" + o.id + "&topupMethodId=" + r.topupMethodId + "&amount=" + o.amount
                + "&currency=" + o.currency + "&successUrl=" + encode(WEB_PAY + "/success") + "&failUrl="
                + encode(WEB_PAY + "/fail") + "&cancelUrl=" + encode(WEB_PAY + "/cancel") + "&vpc_ReturnURL="
                + encode(WEB_PAY + "/return");
        return out;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /**
     * The payment page: it tells whether billing has confirmed the order's payment and sends the
     * browser back to the shop's success or fail page (the card page 201 to its return page, with
     * vpc_TxnResponseCode 0 when paid).
     */
    private String webPage(String form) {
        Map<String, String> f = new HashMap<>();
        for (String field : form.split("&")) {
            int eq = field.indexOf('=');
            f.put(field.substring(0, eq), URLDecoder.decode(field.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String id = f.getOrDefault("transactionId", "");
        Order o = s.orders.get(id);
        boolean paid = o != null && o.paid;
        String back = "201".equals(f.get("topupMethodId"))
                ? f.get("vpc_ReturnURL") + "?vpc_MerchTxnRef=" + id + "&vpc_TxnResponseCode=" + (paid ? "0" : "1")
                : f.get(paid ? "successUrl" : "failUrl");
        String state = o == null ? "No such order." : paid ? "Paid." : "Declined.";
        return "<html><head><meta http-equiv=\"refresh\" content=\"0; url=" + back + "\"></head><body><h1>Order "
                + id.replaceAll("[^A-Za-z0-9]", "") + "</h1><p>" + state + "</p></body></html>";
    }

    private Object balanceHistory(QueryBalanceUsageRequestObject r) {
        Account a = s.session(r);
        if (a == null) {
            return code(DENIED);
        }
        QueryBalanceUsageResponseObject out = new QueryBalanceUsageResponseObject();
        out.balanceUsage = new BalanceUsageObject.BalanceUsageList();
        out.balanceUsage.addAll(a.history);
        return out;
    }

    private Object storedMethods(QueryPreferTopupMethodRequestObject r) {
        Account a = s.session(r);
        if (a == null) {
            return code(DENIED);
        }
        QueryPreferTopupMethodResponseObject out = new QueryPreferTopupMethodResponseObject();
        out.userTopupMethods = new UserTopUpMethodObject.MethodList();
        out.userTopupMethods.addAll(a.methods);
        return out;
    }

    /** The start of the order's first day, in milliseconds. */
    private static long startMillis(Order o) {
        try {
            return new SimpleDateFormat("yyyyMMdd").parse(o.startTime).getTime();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The plan in use: the purchased plan running now (one for the visited country first), else
     * the next one to start; planId 0 when there is none.
     */
    private Object activeUsage(QueryActiveUsageRequestObject r) {
        Account a = s.session(r);
        if (a == null) {
            return code(DENIED);
        }
        long now = System.currentTimeMillis();
        Order use = null;
        for (Order o : s.orders.values()) {
            if (o.subscriberId != a.subscriberId || o.plan == null || PlanRoutes.status(o) != 0) {
                continue;
            }
            boolean running = startMillis(o) <= now;
            boolean useRunning = use != null && startMillis(use) <= now;
            if (use == null || running && !useRunning
                    || running && o.plan.countryCode == r.visitedMcc && use.plan.countryCode != r.visitedMcc
                    || !running && !useRunning && startMillis(o) < startMillis(use)) {
                use = o;
            }
        }
        QueryActiveUsageResponseObject out = new QueryActiveUsageResponseObject();
        out.planId = 0;
        out.transactionId = "";
        out.reportTime = now / 1000;
        if (use != null) {
            PlanObject p = use.plan;
            long start = startMillis(use);
            long left = start + p.noOfDay * 86400000L - now;
            long used = 0, usedToday = use.usage.getOrDefault(today(), 0L) / 1048576;
            for (long bytes : use.usage.values()) {
                used += bytes;
            }
            used /= 1048576;
            long throttleLeft = p.throttleLimitInMB - (p.planThrottleType == 1 ? usedToday : used);
            out.transactionId = use.id;
            out.planId = p.planId;
            out.planName = p.shortDescription;
            out.operatorId = p.operatorId;
            out.operatorName = p.operatorName;
            out.startTime = start / 1000;
            out.totalDay = p.noOfDay;
            out.totalUnit = p.totalUnit;
            out.unitUsed = (int) used;
            out.dayLeft = (int) (left / 86400000L);
            out.hourLeft = (int) (left / 3600000L);
            out.minuteLeft = (int) (left / 60000L);
            out.ipClassType = r.visitedMcc == p.countryCode ? 1 : r.visitedMcc == r.mcc ? 0 : -1;
            out.isThrottleApplied = p.planThrottleType != 0 && throttleLeft <= 0 ? 1 : 0;
            out.currentKbps = (int) (out.isThrottleApplied == 1 ? p.afterThrottleKBps : p.normalKBps);
            out.throttleKbps = (int) p.afterThrottleKBps;
            out.unitRemainBeforeThrottle = (int) Math.max(0, throttleLeft);
        }
        return out;
    }

    /** One row a day from the plan's start to today (or its last day). */
    private Object dailyUsage(QueryDailyUsageRequestObject r) {
        Account a = s.session(r, t -> r.homeMsisdn + r.subscriberId + r.transactionId + r.timestamp + r.nonce);
        if (a == null) {
            return code(DENIED);
        }
        Order o = s.order(a, r.transactionId);
        if (o == null || o.plan == null || !o.paid) {
            return code(NOT_FOUND);
        }
        QueryDailyUsageResponseObject out = new QueryDailyUsageResponseObject();
        out.transactionId = o.id;
        out.usageData = new DailyUsageObject.DailyUsageList();
        String today = today();
        for (int i = 0; i < o.plan.noOfDay; i++) {
            String day = PlanRoutes.addDays(o.startTime, i);
            if (day.compareTo(today) > 0) {
                break;
            }
            DailyUsageObject d = new DailyUsageObject();
            d.usageDate = day;
            d.unitUsed = o.usage.getOrDefault(day, 0L);
            out.usageData.add(d);
        }
        return out;
    }
}
