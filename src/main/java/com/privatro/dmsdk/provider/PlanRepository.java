/*
 * Reads and writes plan rows through a ContentResolver at the plans URI. savePlans turns each
 * fetched plan into column values and derives unit price, free flag and payment type from the
 * plan's provider cost and its entry in the cost map. It then hands each row to a
 * PlanUpdateHandler, which updates by planid and falls back to an insert. getPlanById queries one
 * row by planid, and readPlan maps its columns back onto a PlanObject. updatePlanDetail
 * asynchronously rewrites only the detail text of one plan.
 */
package com.privatro.dmsdk.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.privatro.dmsdk.model.CostObject;
import com.privatro.dmsdk.model.ListPlanCostResponseObject;
import com.privatro.dmsdk.model.ListPlanDetailResponseObject;
import com.privatro.dmsdk.model.ListPlansResponseObject;
import com.privatro.dmsdk.model.PlanObject;

public final class PlanRepository {
    /**
     * Queries on the calling thread for rows whose planid matches and returns the first as a
     * PlanObject, or null when none match. Only the first row is read, so further rows with the
     * same planid are ignored. The cursor is closed on both paths.
     */
    private static PlanObject queryPlanById(ContentResolver paramContentResolver, int paramInt) {
        new StringBuilder("PROVIDER   >> getPlanObjectByPlanId - planId:").append(paramInt);
        Cursor localCursor = paramContentResolver.query(PlanContract.contentUri, null, String.format("%s = ? ", new Object[] { "planid" }), new String[] { String.valueOf(paramInt) }, null);
        if (localCursor.moveToFirst()) {
            PlanObject localPlanObject = readPlan(localCursor);
            new StringBuilder("getPlanObjectByPlanId plan: ").append(localPlanObject);
            localCursor.close();
            return localPlanObject;
        }
        localCursor.close();
        return null;
    }

    /**
     * Resolves the context's ContentResolver and runs the synchronous lookup on the calling
     * thread.
     */
    public static PlanObject getPlanById(Context paramContext, int paramInt) {
        return queryPlanById(paramContext.getContentResolver(), paramInt);
    }

    /**
     * Upserts every plan in the response asynchronously, in list order. Nothing is written when
     * the plan list, the cost list or its map is null. The index i becomes each handler's token,
     * and the handlers compare it with the last index to decide when to call the listener.
     */
    public static void savePlans(ContentResolver paramContext, ListPlansResponseObject paramListPlansResponseObject, ListPlanCostResponseObject paramListPlanCostResponseObject, OnPlansSavedListener paramOnPlansSavedListener) {
        if (paramListPlansResponseObject.plans == null) {
            return;
        }
        if (paramListPlanCostResponseObject.planCost == null || paramListPlanCostResponseObject.getPlanCostMap() == null) {
            return;
        }
        // The handlers re-read plans.size() when they complete, so the list must not change while
        // saves are pending.
        int j = paramListPlansResponseObject.plans.size();
        int i = 0;
        while (i < j) {
            PlanObject localPlanObject = paramListPlansResponseObject.plans.get(i);
        	// Every key must match a plans_table column created in SDKDatabaseHelper and read back
        	// in readPlan.
        	ContentValues localContentValues = new ContentValues();
        	localContentValues.put("planid", Integer.valueOf(localPlanObject.planId));
        	localContentValues.put("countryMCC", Integer.valueOf(localPlanObject.countryCode));
        	localContentValues.put("enterpriseid", localPlanObject.bindingProvider);
        	localContentValues.put("chargepermb", localPlanObject.chargePerMB);
        	localContentValues.put("cos", Integer.valueOf(localPlanObject.cos));
        	localContentValues.put("favorpriority", Integer.valueOf(localPlanObject.favorPriority));
        	localContentValues.put("image", localPlanObject.image);
        	localContentValues.put("noofday", Integer.valueOf(localPlanObject.noOfDay));
        	localContentValues.put("operatopid", Integer.valueOf(localPlanObject.operatorId));
        	localContentValues.put("operatorname", localPlanObject.operatorName);
        	localContentValues.put("onlistend", localPlanObject.planEndDate);
        	localContentValues.put("onliststart", localPlanObject.planStartDate);
        	localContentValues.put("planid", Integer.valueOf(localPlanObject.planId));
        	localContentValues.put("plantype", Integer.valueOf(localPlanObject.planType));
        	localContentValues.put("promotionid", Integer.valueOf(localPlanObject.promotionId));
        	// The enterprisecost column is declared TEXT, so SQLite keeps this float as text, and
        	// readPlan reads it back with getFloat.
        	localContentValues.put("enterprisecost", Float.valueOf(localPlanObject.providerCost));
        	localContentValues.put("providerplan", localPlanObject.providerPlan);
        	localContentValues.put("planname", localPlanObject.shortDescription);
        	localContentValues.put("totalunit", Integer.valueOf(localPlanObject.totalUnit));
        	localContentValues.put("updatetimestamp", Long.valueOf(localPlanObject.updateTimestamp));
        	localContentValues.put("quality", Integer.valueOf(localPlanObject.quality));
        	localContentValues.put("signalingtype", Integer.valueOf(localPlanObject.signalingType));
        	localContentValues.put("throttlekbps", Long.valueOf(localPlanObject.afterThrottleKBps));
        	localContentValues.put("bandwidthkbps", Long.valueOf(localPlanObject.normalKBps));
        	localContentValues.put("throttletype", Integer.valueOf(localPlanObject.planThrottleType));
        	localContentValues.put("throttlelimitmb", Integer.valueOf(localPlanObject.throttleLimitInMB));
        	localContentValues.put("boosthours", Integer.valueOf(localPlanObject.noOfHours));
        	
        	localContentValues.put("planDetail", localPlanObject.planDetail);
        	localContentValues.put("originalEndDate", localPlanObject.originalEndDate);
            localContentValues.put("planCertstatus", Integer.valueOf(localPlanObject.planCertstatus));

            // Unit price is per unit for volume plans and per day otherwise
            if (localPlanObject.providerCost > 0.0F)
            {
                float f;
                // Provisional pricing from the provider cost, which the cost-map branches below
                // always overwrite. Example: a volume plan with providerCost 5.0 and totalUnit 100
                // gets unitprice 0.05, isfree false and paymenttype 2.
                if (localPlanObject.planType == PlanObject.TYPE_VOLUME) {
                    f = localPlanObject.providerCost;
                    localContentValues.put("unitprice", Float.valueOf(f / localPlanObject.totalUnit));
                    localContentValues.put("isfree", Boolean.valueOf(false));
                    localContentValues.put("paymenttype", Integer.valueOf(2));
                } else {
                    f = localPlanObject.providerCost;
                    // For any other plan type the price is spread per day: providerCost 6.0 over
                    // noOfDay 3 gives 2.0. A zero divisor gives Infinity under float division, not
                    // an exception.
                    localContentValues.put("unitprice", Float.valueOf(f / localPlanObject.noOfDay));
                    localContentValues.put("isfree", Boolean.valueOf(false));
                    localContentValues.put("paymenttype", Integer.valueOf(2));
                }
            }
            else
            {
                // A provider cost of zero or less marks the plan free, with unitprice 0 and
                // paymenttype -1.
                localContentValues.put("unitprice", Integer.valueOf(0));
                localContentValues.put("isfree", Boolean.valueOf(true));
                localContentValues.put("paymenttype", Integer.valueOf(-1));
            }
            // The cost-map entry, looked up by planId, decides the final values. Each branch below
            // rewrites unitprice, isfree and paymenttype, replacing what was set above.
            CostObject localCostObject = paramListPlanCostResponseObject.getPlanCostMap().get(paramListPlansResponseObject.plans.get(i).planId);
            if (localCostObject == null)
            {
                // With no cost entry the row gets sentinel values: cost -1, an empty currency
                // code, unitprice -1 and paymenttype -1. The status column is left unset.
                localContentValues.put("cost", Float.valueOf(-1.0F));
                localContentValues.put("currencycode", "");
                localContentValues.put("unitprice", Integer.valueOf(-1));
                localContentValues.put("isfree", Boolean.valueOf(false));
                localContentValues.put("paymenttype", Integer.valueOf(-1));
            }
            else
            {
            	localContentValues.put("cost", localCostObject.cost);
                localContentValues.put("currencycode", localCostObject.currencyCode);
                // A zero cost still counts as priced, with paymenttype 1. Example: cost 12.0 on a
                // day plan with noOfDay 4 gives unitprice 3.0. A cost of 0 with a zero divisor
                // gives NaN.
                if (localCostObject.cost >= 0.0F)
                {
                    if (paramListPlansResponseObject.plans.get(i).planType == PlanObject.TYPE_VOLUME)
                    {
                        float f1 = localCostObject.cost;
                        int m = paramListPlansResponseObject.plans.get(i).totalUnit;
                        localContentValues.put("unitprice", (f1 / m));
                        localContentValues.put("isfree", Boolean.valueOf(false));
                        localContentValues.put("paymenttype", Integer.valueOf(1));
                    }
                    else
                    {
                        float f2 = localCostObject.cost;
                        int n = paramListPlansResponseObject.plans.get(i).noOfDay;
                        localContentValues.put("unitprice", (f2 / n));
                        localContentValues.put("isfree", Boolean.valueOf(false));
                        localContentValues.put("paymenttype", Integer.valueOf(1));
                    }
                }
                else if (paramListPlansResponseObject.plans.get(i).providerCost > 0.0F)
                {
                    if (paramListPlansResponseObject.plans.get(i).planType == PlanObject.TYPE_VOLUME)
                    {
                        float f3 = paramListPlansResponseObject.plans.get(i).providerCost;
                        int m = paramListPlansResponseObject.plans.get(i).totalUnit;
                        localContentValues.put("unitprice", (f3 / m));
                        localContentValues.put("isfree", Boolean.valueOf(false));
                        localContentValues.put("paymenttype", Integer.valueOf(2));
                    }
                    else
                    {
                        float f4 = paramListPlansResponseObject.plans.get(i).providerCost;
                        int n = paramListPlansResponseObject.plans.get(i).noOfDay;
                        localContentValues.put("unitprice", (f4 / n));
                        localContentValues.put("isfree", Boolean.valueOf(false));
                        localContentValues.put("paymenttype", Integer.valueOf(2));
                    }
                }
                else
                {
                    // Neither cost is positive, so the plan is stored as free with paymenttype -1.
                    localContentValues.put("unitprice", Integer.valueOf(0));
                    localContentValues.put("isfree", Boolean.valueOf(true));
                    localContentValues.put("paymenttype", Integer.valueOf(-1));
                }
                // Status 1 is written only for plans that have a cost entry.
                localContentValues.put("status", Integer.valueOf(1));
            }
            // One handler per plan. The same resolver is passed both as the handler's query
            // resolver and as the one used for change notifications and the insert fallback. The
            // update matches on planid, and the same ContentValues are kept so that an update
            // touching no rows is retried as an insert with token i.
            new PlanUpdateHandler(paramContext, paramContext, paramOnPlansSavedListener, paramListPlansResponseObject, localContentValues).startUpdate(i, null, PlanContract.contentUri, localContentValues, String.format("%s = ?", new Object[] { "planid" }), new String[] { String.valueOf(paramListPlansResponseObject.plans.get(i).planId) });
            i++;
        }
    }

    /**
     * Sets only the planDetail column for the given planid, asynchronously. A null response or a
     * null description writes nothing. Token 0 and the handler's empty callback mean the outcome
     * is never reported, and no row is inserted when the planid is absent.
     */
    public static void updatePlanDetail(ContentResolver paramContentResolver, int paramInt, ListPlanDetailResponseObject paramListPlanDetailResponseObject) {
        if (paramListPlanDetailResponseObject == null) {
            return;
        }
        if (paramListPlanDetailResponseObject.description != null) {
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("planDetail", paramListPlanDetailResponseObject.description);
            new PlanDetailUpdateHandler(paramContentResolver).startUpdate(0, null, PlanContract.contentUri, localContentValues, String.format("%s = ?", new Object[] { "planid" }), new String[] { String.valueOf(paramInt) });
            return;
        }

    }

    /**
     * Maps the cursor's current row onto a new PlanObject, reversing the column mapping in
     * savePlans and adding the derived price fields. planDetail uses getColumnIndexOrThrow, so a
     * cursor lacking that column throws IllegalArgumentException.
     */
    private static PlanObject readPlan(Cursor paramCursor) {
        boolean isFree = false;
        PlanObject localPlanObject = new PlanObject();
        localPlanObject.planId = paramCursor.getInt(paramCursor.getColumnIndex("planid"));
        localPlanObject.countryCode = paramCursor.getInt(paramCursor.getColumnIndex("countryMCC"));
        localPlanObject._countryISO = paramCursor.getString(paramCursor.getColumnIndex("countryiso"));
        localPlanObject.bindingProvider = paramCursor.getString(paramCursor.getColumnIndex("enterpriseid"));
        localPlanObject.chargePerMB = paramCursor.getString(paramCursor.getColumnIndex("chargepermb"));
        localPlanObject.cos = paramCursor.getInt(paramCursor.getColumnIndex("cos"));
        localPlanObject.favorPriority = paramCursor.getInt(paramCursor.getColumnIndex("favorpriority"));
        localPlanObject.image = paramCursor.getString(paramCursor.getColumnIndex("image"));
        localPlanObject.noOfDay = paramCursor.getInt(paramCursor.getColumnIndex("noofday"));
        localPlanObject.operatorId = paramCursor.getInt(paramCursor.getColumnIndex("operatopid"));
        localPlanObject.operatorName = paramCursor.getString(paramCursor.getColumnIndex("operatorname"));
        localPlanObject.planEndDate = paramCursor.getString(paramCursor.getColumnIndex("onlistend"));
        localPlanObject.planStartDate = paramCursor.getString(paramCursor.getColumnIndex("onliststart"));
        localPlanObject.planType = paramCursor.getInt(paramCursor.getColumnIndex("plantype"));
        localPlanObject.promotionId = paramCursor.getInt(paramCursor.getColumnIndex("promotionid"));
        localPlanObject.providerCost = paramCursor.getFloat(paramCursor.getColumnIndex("enterprisecost"));
        localPlanObject.providerPlan = paramCursor.getString(paramCursor.getColumnIndex("providerplan"));
        localPlanObject.shortDescription = paramCursor.getString(paramCursor.getColumnIndex("planname"));
        localPlanObject.totalUnit = paramCursor.getInt(paramCursor.getColumnIndex("totalunit"));
        localPlanObject.updateTimestamp = paramCursor.getInt(paramCursor.getColumnIndex("updatetimestamp"));
        localPlanObject.quality = paramCursor.getInt(paramCursor.getColumnIndex("quality"));
        localPlanObject.signalingType = paramCursor.getInt(paramCursor.getColumnIndex("signalingtype"));
        localPlanObject.throttleLimitInMB = paramCursor.getInt(paramCursor.getColumnIndex("throttlelimitmb"));
        localPlanObject.afterThrottleKBps = paramCursor.getInt(paramCursor.getColumnIndex("throttlekbps"));
        localPlanObject.planThrottleType = paramCursor.getInt(paramCursor.getColumnIndex("throttletype"));
        localPlanObject.noOfHours = paramCursor.getInt(paramCursor.getColumnIndex("boosthours"));
        localPlanObject.normalKBps = paramCursor.getInt(paramCursor.getColumnIndex("bandwidthkbps"));
        localPlanObject.planDetail = paramCursor.getString(paramCursor.getColumnIndexOrThrow("planDetail"));
        localPlanObject.originalEndDate = paramCursor.getString(paramCursor.getColumnIndex("originalEndDate"));
        localPlanObject.planCertstatus = paramCursor.getInt(paramCursor.getColumnIndex("planCertstatus"));
        localPlanObject._unitPrice = paramCursor.getFloat(paramCursor.getColumnIndex("unitprice"));
        // SQLite stores the Boolean written by savePlans as 1 or 0, and any positive value reads
        // back as free.
        if (paramCursor.getInt(paramCursor.getColumnIndex("isfree")) > 0) {
            isFree = true;
        }
        localPlanObject._isFree = isFree;
        localPlanObject._paymentType = paramCursor.getInt((paramCursor.getColumnIndex("paymenttype")));
        localPlanObject._cost = paramCursor.getFloat((paramCursor.getColumnIndex("cost")));
        localPlanObject._countryName = paramCursor.getString(paramCursor.getColumnIndex("countryname"));
        localPlanObject._currencyCode = paramCursor.getString((paramCursor.getColumnIndex("currencycode")));


        return localPlanObject;
    }

}
