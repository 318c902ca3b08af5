/*
 * Declares "Ex" variants of plan and settlement calls. Each posts its own Ex request type but
 * reuses a response type from another interface: ListPlanCostResponseObject,
 * ListPlansResponseObject and SelectPlanResponseObject from IPlanServices, and
 * SettleTransactionWebResponseObject from IChargingService. Changes to those response classes
 * therefore affect both call sets.
 */
package com.privatro.dmsdk.networkinterface;

import com.privatro.dmsdk.model.ListPlanCostExRequestObject;
import com.privatro.dmsdk.model.ListPlanCostResponseObject;
import com.privatro.dmsdk.model.ListPlansExRequestObject;
import com.privatro.dmsdk.model.ListPlansResponseObject;
import com.privatro.dmsdk.model.SelectPlanExRequestObject;
import com.privatro.dmsdk.model.SelectPlanResponseObject;
import com.privatro.dmsdk.model.SettleTransactionWebExRequestObject;
import com.privatro.dmsdk.model.SettleTransactionWebResponseObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface IDMTestApp {
    /**
     * The path is plural, "/ListPlanCostsEx", though the method name is singular.
     */
    @POST("/ListPlanCostsEx")
    public void ListPlanCostEx(@Body ListPlanCostExRequestObject postBody, Callback<ListPlanCostResponseObject> callback);

    @POST("/ListPlansEx")
    public void ListPlansEx(@Body ListPlansExRequestObject postBody, Callback<ListPlansResponseObject> callback);

    @POST("/SelectPlanEx")
    public void SelectPlanEx(@Body SelectPlanExRequestObject postBody, Callback<SelectPlanResponseObject> callback);

    @POST("/SettleTransactionWebEx")
    public void SettleTransactionWebEx(@Body SettleTransactionWebExRequestObject postBody, Callback<SettleTransactionWebResponseObject> callback);

}
