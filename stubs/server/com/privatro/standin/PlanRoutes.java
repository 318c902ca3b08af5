package com.privatro.standin;

import static com.privatro.standin.StandInServer.*;

import com.privatro.dmsdk.model.BalanceUsageObject;
import com.privatro.dmsdk.model.CancelSelectedPlanRequestObject;
import com.privatro.dmsdk.model.CancelSelectedPlanResponseObject;
import com.privatro.dmsdk.model.CostObject;
import com.privatro.dmsdk.model.ListPlanCostRequestObject;
import com.privatro.dmsdk.model.ListPlanCostResponseObject;
import com.privatro.dmsdk.model.ListPlanDetailRequestObject;
import com.privatro.dmsdk.model.ListPlanDetailResponseObject;
import com.privatro.dmsdk.model.ListPlansRequestObject;
import com.privatro.dmsdk.model.ListPlansResponseObject;
import com.privatro.dmsdk.model.ModifyCompletedTransactionRequestObject;
import com.privatro.dmsdk.model.ModifyCompletedTransactionResponseObject;
import com.privatro.dmsdk.model.ModifySelectPlanRequestObject;
import com.privatro.dmsdk.model.ModifySelectPlanResponseObject;
import com.privatro.dmsdk.model.PlanObject;
import com.privatro.dmsdk.model.QuerySelectedPlanRequestObject;
import com.privatro.dmsdk.model.QuerySelectedPlanResponseObject;
import com.privatro.dmsdk.model.SelectPlanRequestObject;
import com.privatro.dmsdk.model.SelectPlanResponseObject;
import com.privatro.dmsdk.model.SelectTopupBalanceRequestObject;
import com.privatro.dmsdk.model.SelectTopupBalanceResponseObject;
import com.privatro.dmsdk.model.SelectedPlanObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Stands in for the plan routes of the app's server (PlanService): the plan list and its costs,
 * plan and top-up orders, the purchased plans, start date changes and refunds.
 */
final class PlanRoutes {
    private static final int CLOSED = 130;
    private final StandInServer s;

    PlanRoutes(StandInServer s) {
        this.s = s;
        String plan = "/app/PlanService/";
        s.on(plan + "ListPlans", ListPlansRequestObject.class, this::plans);
        s.on(plan + "ListPlanCosts", ListPlanCostRequestObject.class, this::costs);
        s.on(plan + "ListPlanDetail", ListPlanDetailRequestObject.class, this::detail);
        s.on(plan + "SelectPlan", SelectPlanRequestObject.class, this::order);
        s.on(plan + "ModifySelectPlan", ModifySelectPlanRequestObject.class, this::reviseOrder);
        s.on(plan + "QuerySelectedPlan", QuerySelectedPlanRequestObject.class, this::purchased);
        s.on(plan + "ModifyCompletedTransaction", ModifyCompletedTransactionRequestObject.class, this::changeDate);
        s.on(plan + "CancelSelectedPlan", CancelSelectedPlanRequestObject.class, this::refund);
        s.on(plan + "SelectTopupBalance", SelectTopupBalanceRequestObject.class, this::topupOrder);
    }

    /** The day a number of days after yyyyMMdd, as yyyyMMdd. */
    static String addDays(String day, int days) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(day));
            c.add(Calendar.DAY_OF_MONTH, days);
            return f.format(c.getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whether the text is a real day written yyyyMMdd. */
    private static boolean day(String text) {
        return text != null && text.equals(addDays(text, 0));
    }

    /** Plans changed after the app's last time stamp, for the country and operator asked (-1: all). */
    private boolean listed(PlanObject p, long lastTimestamp, int countryCode, int operatorId) {
        return p.updateTimestamp > lastTimestamp && (countryCode == -1 || p.countryCode == countryCode)
                && (operatorId == -1 || p.operatorId == operatorId);
    }

    private String currency(String asked) {
        return asked != null && s.data.costs.containsKey(asked) ? asked : s.data.defaultCurrency;
    }

    private Object plans(ListPlansRequestObject r) {
        if (!s.signed(r.signature, r.homeMsisdn + r.subscriberId + r.countryCode + r.operatorId + r.languageId
                + r.lastTimestamp + r.mcc + r.mnc + r.bindingProvider + r.timestamp + r.nonce)) {
            return code(REFUSED);
        }
        ListPlansResponseObject out = new ListPlansResponseObject();
        out.plans = new PlanObject.List();
        for (PlanObject p : s.data.plans) {
            if (listed(p, r.lastTimestamp, r.countryCode, r.operatorId)) {
                out.plans.add(p);
            }
        }
        return out;
    }

    private Object costs(ListPlanCostRequestObject r) {
        if (!s.signed(r.signature, r.homeMsisdn + r.subscriberId + r.lastTimestamp + r.mcc + r.mnc
                + r.bindingProvider + r.currencyCode + r.timestamp + r.nonce)) {
            return code(REFUSED);
        }
        String currency = currency(r.currencyCode);
        ListPlanCostResponseObject out = new ListPlanCostResponseObject();
        out.planCost = new CostObject.List();
        for (PlanObject p : s.data.plans) {
            Float cost = s.data.cost(p.planId, currency);
            if (cost != null && listed(p, r.lastTimestamp, -1, -1)) {
                CostObject c = new CostObject();
                c.planId = p.planId;
                c.currencyCode = currency;
                c.cost = cost;
                out.planCost.add(c);
            }
        }
        return out;
    }

    private Object detail(ListPlanDetailRequestObject r) {
        if (!s.publicSigned(r, t -> r.homeMsisdn + r.subscriberId + t + r.timestamp + r.nonce)) {
            return code(DENIED);
        }
        PlanObject p = s.data.plan(r.planId);
        if (p == null) {
            return code(NOT_FOUND);
        }
        ListPlanDetailResponseObject out = new ListPlanDetailResponseObject();
        out.description = p.planDetail;
        return out;
    }

    /** Orders a plan from a start day within the plan's sale window and the restrict period. */
    private Object order(SelectPlanRequestObject r) {
        Account a = s.session(r, t -> r.homeMsisdn + r.subscriberId + t + r.planId + r.startTime + r.promotionId + r.timestamp + r.nonce);
        if (a == null) {
            return code(DENIED);
        }
        PlanObject p = s.data.plan(r.planId);
        if (p == null) {
            return code(NOT_FOUND);
        }
        String today = today();
        String last = addDays(today, Integer.parseInt(s.data.appParameter("restrictPeriod")));
        if (!day(r.startTime) || r.startTime.compareTo(today) < 0 || r.startTime.compareTo(last) > 0
                || r.startTime.compareTo(p.planStartDate) < 0 || r.startTime.compareTo(p.planEndDate) > 0) {
            return code(REFUSED);
        }
        String currency = s.data.cost(p.planId, a.currency) != null ? a.currency : s.data.defaultCurrency;
        Order o = s.newOrder(a, p, currency, s.data.cost(p.planId, currency));
        o.startTime = r.startTime;
        SelectPlanResponseObject out = new SelectPlanResponseObject();
        out.transactionId = o.id;
        out.currency = o.currency;
        out.billedAmount = o.amount;
        out.purchaseTimestamp = o.purchased;
        out.balance = a.balance;
        return out;
    }

    /** Bills an unpaid plan order in another currency. */
    private Object reviseOrder(ModifySelectPlanRequestObject r) {
        Account a = s.session(r, t -> r.homeMsisdn + r.subscriberId + t + r.currencyCode + r.timestamp + r.nonce);
        if (a == null) {
            return code(DENIED);
        }
        Order o = s.order(a, r.transactionId);
        if (o == null || o.plan == null || o.paid) {
            return code(NOT_FOUND);
        }
        Float cost = s.data.cost(o.plan.planId, r.currencyCode);
        if (cost == null) {
            return code(NOT_SUPPORTED);
        }
        o.currency = r.currencyCode;
        o.amount = cost;
        ModifySelectPlanResponseObject out = new ModifySelectPlanResponseObject();
        out.currency = o.currency;
        out.billedAmount = o.amount;
        return out;
    }

    /** The plan's status as the app shows it: a purchased plan whose days are over is used up (-1). */
    static int status(Order o) {
        return o.status == 0 && today().compareTo(addDays(o.startTime, o.plan.noOfDay)) >= 0 ? -1 : o.status;
    }

    private Object purchased(QuerySelectedPlanRequestObject r) {
        Account a = s.session(r);
        if (a == null) {
            return code(DENIED);
        }
        QuerySelectedPlanResponseObject out = new QuerySelectedPlanResponseObject();
        out.plans = new SelectedPlanObject.SelectedPlanList();
        for (Order o : s.orders.values()) {
            if (o.subscriberId == a.subscriberId && o.plan != null && o.paid) {
                SelectedPlanObject p = new SelectedPlanObject();
                p.transactionId = o.id;
                p.planId = o.plan.planId;
                p.countryCode = o.plan.countryCode;
                p.operatorId = o.plan.operatorId;
                p.operatorName = o.plan.operatorName;
                p.shortDescription = o.plan.shortDescription;
                p.currencyCode = o.currency;
                p.transactionAmount = o.amount;
                p.purchaseTimestamp = o.purchased;
                p.startTime = o.startTime;
                p.planStatus = status(o);
                p.bindTransactionId = "";
                out.plans.add(p);
            }
        }
        return out;
    }

    /**
     * The purchased plan that may still be changed or refunded: not started, and bought within
     * the policy's days; otherwise the code that says why not.
     */
    private int changeable(Order o, String policy, int tooLate) {
        if (o == null || o.plan == null || !o.paid) {
            return NOT_FOUND;
        }
        if (o.status != 0) {
            return CLOSED;
        }
        if (today().compareTo(o.startTime) >= 0) {
            return STARTED;
        }
        long days = (System.currentTimeMillis() / 1000 - o.purchased) / 86400;
        return days > Integer.parseInt(s.data.appParameter(policy)) ? tooLate : 0;
    }

    private Object changeDate(ModifyCompletedTransactionRequestObject r) {
        Account a = s.session(r, t -> r.transactionId + r.homeMsisdn + r.subscriberId + t + r.startTime + r.timestamp + r.nonce);
        if (a == null) {
            return code(DENIED);
        }
        Order o = s.order(a, r.transactionId);
        int refused = changeable(o, "dateChangePolicy", DATE_POLICY);
        if (refused != 0) {
            return code(refused);
        }
        if (!day(r.startTime) || r.startTime.compareTo(today()) < 0 || r.startTime.compareTo(o.plan.planEndDate) > 0) {
            return code(REFUSED);
        }
        o.startTime = r.startTime;
        ModifyCompletedTransactionResponseObject out = new ModifyCompletedTransactionResponseObject();
        out.startTime = o.startTime;
        return out;
    }

    /** A plan paid from the balance is refunded to it at once; another payment is left to billing (refunding). */
    private Object refund(CancelSelectedPlanRequestObject r) {
        Account a = s.session(r, t -> r.homeMsisdn + r.subscriberId + t + r.planId + r.transactionId + r.timestamp + r.nonce);
        if (a == null) {
            return code(DENIED);
        }
        Order o = s.order(a, r.transactionId);
        int refused = changeable(o, "refundPolicy", REFUND_POLICY);
        if (refused != 0) {
            return code(refused);
        }
        o.cancelReason = r.cancelReason;
        if (o.method == 0) {
            a.balance += o.amount;
            BalanceUsageObject b = new BalanceUsageObject();
            b.billedDate = System.currentTimeMillis() / 1000;
            b.billedReason = 1;
            b.refundAmount = o.amount;
            b.transactionId = o.id;
            a.history.add(b);
            o.status = 2;
        } else {
            o.status = 1;
        }
        CancelSelectedPlanResponseObject out = new CancelSelectedPlanResponseObject();
        out.balance = a.balance;
        return out;
    }

    /** A top-up order of one of the face values of the currency. */
    private Object topupOrder(SelectTopupBalanceRequestObject r) {
        Account a = s.session(r, t -> r.homeMsisdn + r.subscriberId + t + r.currencyCode + r.topupAmount + r.timestamp + r.nonce);
        if (a == null) {
            return code(DENIED);
        }
        List<Integer> faces = s.data.faceValues.get(r.currencyCode);
        if (!a.currency.equals(r.currencyCode)) {
            return code(NOT_SUPPORTED);
        }
        if (faces == null || r.topupAmount != (int) r.topupAmount || !faces.contains((int) r.topupAmount)) {
            return code(REFUSED);
        }
        Order o = s.newOrder(a, null, r.currencyCode, r.topupAmount);
        SelectTopupBalanceResponseObject out = new SelectTopupBalanceResponseObject();
        out.transactionId = o.id;
        out.purchaseTimestamp = o.purchased;
        out.balance = a.balance;
        return out;
    }
}
