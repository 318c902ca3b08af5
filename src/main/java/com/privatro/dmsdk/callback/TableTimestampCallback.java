/*
 * Retrofit callback for a table-timestamp response that decides which reference tables AppLogic
 * must fetch again. On a response that passes the MD5 check, it records the fetch time and the
 * current locale and rebuilds cache.tableTimestamps keyed by table name. For each table whose
 * stored "timestamp-<name>" preference is older than the server timestamp, it increments
 * cache.pendingRequests and sends the matching list request. Each follow-up callback is built with
 * this object. Every path, including transport failure and invalid responses, ends with exactly
 * one cache.onRequestFinished() call.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.GetTableTimestampResponseObject;
import com.privatro.dmsdk.model.GetTopupFaceValueRequestObject;
import com.privatro.dmsdk.model.ListCOSRequestObject;
import com.privatro.dmsdk.model.ListCountryRequestObject;
import com.privatro.dmsdk.model.ListTopupMethodRequestObject;
import com.privatro.dmsdk.model.ListVASRequestObject;
import com.privatro.dmsdk.model.SNSListAvailableBindingRequestObject;
import com.privatro.dmsdk.model.TableTimestampObject;
import com.privatro.dmsdk.network.ChargingServiceHolder;
import com.privatro.dmsdk.network.PlanServiceHolder;
import com.privatro.dmsdk.network.SnsBindingServiceHolder;
import com.privatro.dmsdk.util.ApiLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class TableTimestampCallback implements Callback {
    /**
     * AppLogic whose fetch time, table timestamps and pending count this callback updates.
     */
    final AppLogic cache;

    TableTimestampCallback(AppLogic dataPrefetcher) {
        this.cache = dataPrefetcher;
    }

    @Override
    public final void success(Object data, Response response) {
        GetTableTimestampResponseObject output = (GetTableTimestampResponseObject) data;
        // A null body or a null timestamp list is only logged. Nothing is cached or fetched, but
        // onRequestFinished still runs below.
        if (output == null || output.tableTimestamps == null) {
            ApiLog.log(false, AppLogic.tag, "output.tableTimestamps == null");
        } else if (!android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, AppLogic.tag, "GetTableTimestampRequest Wrong MD5!");
        } else {
            ApiLog.log(false, AppLogic.tag, output.toString());
            // The fetch time and locale are recorded before any table is compared. commit() writes
            // the locale preference synchronously.
            cache.lastTableFetchTime = System.currentTimeMillis();
            AppLogic.preferences.edit().putString("lang-prefetch", Locale.getDefault().toString()).commit();

            new StringBuilder("GetTableTimestamp tableTimestamps: ").append(output.tableTimestamps);
            // The map is replaced, not merged, so tables missing from this response drop out of
            // it. For a duplicate table name, the later entry wins.
            cache.tableTimestamps = new HashMap();
            for (final TableTimestampObject obj : output.tableTimestamps) {
                cache.tableTimestamps.put(obj.tableName, obj);
            }

            final Set<Map.Entry<String,TableTimestampObject>> entries = cache.tableTimestamps.entrySet();
            Iterator<Map.Entry<String,TableTimestampObject>> iterator = entries.iterator();
            while (iterator.hasNext()) {

                final Map.Entry<String,TableTimestampObject> entry = iterator.next();

                final TableTimestampObject timestamp = entry.getValue();

                // A table with no stored preference defaults to 0, so any positive server
                // timestamp fetches it. For example, stored 100 with server 150 fetches the table,
                // but stored 150 with server 150 does not.
                long oldTimestamp = AppLogic.preferences.getLong("timestamp-"+timestamp.tableName, 0);
                new StringBuilder("oldTimestamp: timestamp-").append(timestamp.tableName).append(" ").append(oldTimestamp);

                if(oldTimestamp < timestamp.timestamp){
                    // Six names are handled: Country, TopupMethod, SNSBinding, Operator,
                    // TopupFaceValue and COS. Any other table name is skipped and does not touch
                    // pendingRequests.
                    if (timestamp.tableName.equals("Country")) {
                        // The count is raised before the request is sent, so it already includes
                        // this request by the time its callback can run.
                        cache.pendingRequests++;
                        final ListCountryRequestObject input = new ListCountryRequestObject(AuthController.getInstance().getSession());
                        ApiLog.log(true, AppLogic.tag, input.toString());
                        PlanServiceHolder.getPlanService().ListCountry(input, new CountryListCallback(this));

                    } else if (timestamp.tableName.equals("TopupMethod")) {
                        cache.pendingRequests++;
                        final ListTopupMethodRequestObject input = new ListTopupMethodRequestObject(AuthController.getInstance().getSession());
                        ApiLog.log(true, AppLogic.tag, input.toString());
                        ChargingServiceHolder.getChargingService().ListTopupMethod(input, new TopupMethodCallback(this));

                    } else if (timestamp.tableName.equals("SNSBinding")) {
                        cache.pendingRequests++;
                        final SNSListAvailableBindingRequestObject input = new SNSListAvailableBindingRequestObject(AuthController.getInstance().getSession());
                        ApiLog.log(true, AppLogic.tag, input.toString());
                        SnsBindingServiceHolder.getSnsBindingService().SNSListAvailableBinding(input, new SnsBindingCallback(this));

                    } else if (timestamp.tableName.equals("Operator")) {
                        // The Operator table is fetched through ListVAS on the plan service.
                        cache.pendingRequests++;
                        final ListVASRequestObject input = new ListVASRequestObject(AuthController.getInstance().getSession());
                        ApiLog.log(true, AppLogic.tag, input.toString());
                        PlanServiceHolder.getPlanService().ListVAS(input, new VasCallback(this));

                    } else if (timestamp.tableName.equals("TopupFaceValue")) {
                        // The face values come from the charging service's GetTopUpFaceValue.
                        cache.pendingRequests++;
                        final GetTopupFaceValueRequestObject input = new GetTopupFaceValueRequestObject(AuthController.getInstance().getSession());
                        ApiLog.log(true, AppLogic.tag, input.toString());
                        ChargingServiceHolder.getChargingService().GetTopUpFaceValue(input, new FaceValueCallback(this));

                    }else if (timestamp.tableName.equals("COS")) {
                        cache.pendingRequests++;
                        final ListCOSRequestObject input = new ListCOSRequestObject(AuthController.getInstance().getSession());
                        ApiLog.log(true, AppLogic.tag, input.toString());
                        PlanServiceHolder.getPlanService().ListCOS(input, new CosCallback(this));
                    }
                }
            }
        }
        // This line runs on every success path, valid or not, after all fetches have been sent.
        cache.onRequestFinished();
    }

    @Override
    public final void failure(RetrofitError error) {
        // A transport failure only logs and finishes, leaving the stored timestamps and cached
        // tables as they were.
        ApiLog.log(false, AppLogic.tag, error.toString());
        cache.onRequestFinished();
    }
}
