/*
 * Declares the charging, balance and top-up calls of the remote API as a Retrofit 1 interface. A
 * RestAdapter generates the implementation: each method serializes its request object with the
 * adapter's converter and posts it to its @POST path, relative to the adapter's endpoint. Every
 * method returns void and takes a Callback as its last argument, so Retrofit runs the call
 * asynchronously and delivers the parsed response object, or an error, through that callback. The
 * methods share no state, and nothing in this interface sets an order between them.
 */
package com.privatro.dmsdk.networkinterface;

import com.privatro.dmsdk.model.GetTopupFaceValueRequestObject;
import com.privatro.dmsdk.model.GetTopupFaceValueResponseObject;
import com.privatro.dmsdk.model.ListTopupMethodRequestObject;
import com.privatro.dmsdk.model.ListTopupMethodResponseObject;
import com.privatro.dmsdk.model.QueryActiveUsageRequestObject;
import com.privatro.dmsdk.model.QueryActiveUsageResponseObject;
import com.privatro.dmsdk.model.QueryBalanceRequestObject;
import com.privatro.dmsdk.model.QueryBalanceResponseObject;
import com.privatro.dmsdk.model.QueryBalanceUsageRequestObject;
import com.privatro.dmsdk.model.QueryBalanceUsageResponseObject;
import com.privatro.dmsdk.model.QueryDailyUsageRequestObject;
import com.privatro.dmsdk.model.QueryDailyUsageResponseObject;
import com.privatro.dmsdk.model.QueryPreferTopupMethodRequestObject;
import com.privatro.dmsdk.model.QueryPreferTopupMethodResponseObject;
import com.privatro.dmsdk.model.SettleTransactionBalanceRequestObject;
import com.privatro.dmsdk.model.SettleTransactionBalanceResponseObject;
import com.privatro.dmsdk.model.SettleTransactionByBindingRequestObject;
import com.privatro.dmsdk.model.SettleTransactionByBindingResponseObject;
import com.privatro.dmsdk.model.SettleTransactionDirectRequestObject;
import com.privatro.dmsdk.model.SettleTransactionDirectResponseObject;
import com.privatro.dmsdk.model.SettleTransactionOperatorRequestObject;
import com.privatro.dmsdk.model.SettleTransactionOperatorResponseObject;
import com.privatro.dmsdk.model.SettleTransactionStoreMethodRequestObject;
import com.privatro.dmsdk.model.SettleTransactionStoreMethodResponseObject;
import com.privatro.dmsdk.model.SettleTransactionWebRequestObject;
import com.privatro.dmsdk.model.SettleTransactionWebResponseObject;
import com.privatro.dmsdk.model.UpdatePreferTopupMethodRequestObject;
import com.privatro.dmsdk.model.UpdatePreferTopupMethodResponseObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface IChargingService {

    // Balance Service
    @POST("/GetTopupFaceValue")
    public void GetTopUpFaceValue(@Body GetTopupFaceValueRequestObject postBody, Callback<GetTopupFaceValueResponseObject> callback);

    @POST("/ListTopupMethod")
    public void ListTopupMethod(@Body ListTopupMethodRequestObject postBody, Callback<ListTopupMethodResponseObject> callback);

    @POST("/QueryActiveUsage")
    public void QueryActiveUsage(@Body QueryActiveUsageRequestObject postBody, Callback<QueryActiveUsageResponseObject> callback);

    @POST("/QueryBalance")
    public void QueryBalance(@Body QueryBalanceRequestObject postBody, Callback<QueryBalanceResponseObject> callback);

    @POST("/QueryBalanceUsage")
    public void QueryBalanceUsage(@Body QueryBalanceUsageRequestObject postBody, Callback<QueryBalanceUsageResponseObject> callback);

    @POST("/QueryDailyUsage")
    public void QueryDailyUsage(@Body QueryDailyUsageRequestObject postBody, Callback<QueryDailyUsageResponseObject> callback);

    @POST("/QueryPreferTopupMethod")
    public void QueryPreferTopupMethod(@Body QueryPreferTopupMethodRequestObject postBody, Callback<QueryPreferTopupMethodResponseObject> callback);

    /**
     * Each of the six settle methods posts its own request type and gets its own response type.
     * SettleTransactionWebResponseObject is the one exception: IDMTestApp's SettleTransactionWebEx
     * also receives it, so changing that class affects both calls.
     */
    @POST("/SettleTransactionBalance")
    public void SettleTransactionBalance(@Body SettleTransactionBalanceRequestObject postBody, Callback<SettleTransactionBalanceResponseObject> callback);

    @POST("/SettleTransactionByBinding")
    public void SettleTransactionByBinding(@Body SettleTransactionByBindingRequestObject postBody, Callback<SettleTransactionByBindingResponseObject> callback);

    @POST("/SettleTransactionWeb")
    public void SettleTransactionWeb(@Body SettleTransactionWebRequestObject postBody, Callback<SettleTransactionWebResponseObject> callback);

    @POST("/SettleTransactionDirect")
    public void SettleTransactionDirect(@Body SettleTransactionDirectRequestObject postBody, Callback<SettleTransactionDirectResponseObject> callback);

    @POST("/SettleTransactionOperator")
    public void SettleTransactionOperator(@Body SettleTransactionOperatorRequestObject postBody, Callback<SettleTransactionOperatorResponseObject> callback);

    @POST("/SettleTransactionStoreMethod")
    public void SettleTransactionStoreMethod(@Body SettleTransactionStoreMethodRequestObject postBody, Callback<SettleTransactionStoreMethodResponseObject> callback);

    /**
     * Retrofit invokes the callback's success or failure once per call. On Android the default
     * callback executor is the main thread, so callback code here should return quickly rather
     * than block.
     */
    @POST("/UpdatePreferTopupMethod")
    public void UpdatePreferTopupMethod(@Body UpdatePreferTopupMethodRequestObject postBody, Callback<UpdatePreferTopupMethodResponseObject> callback);

}
