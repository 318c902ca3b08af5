/*
 * Declares the plan-related calls as a Retrofit 1 interface: countries, COS, VAS, plans and their
 * costs and details, plus selecting, modifying, querying and cancelling a plan. Each void method
 * posts its request object as the JSON-converted body to its @POST path. The response object or
 * error arrives later through the Callback on the adapter's callback executor. The interface holds
 * no state; any order between selecting, modifying and cancelling is left to callers and the
 * server.
 */
package com.privatro.dmsdk.networkinterface;

import com.privatro.dmsdk.model.CancelSelectedPlanRequestObject;
import com.privatro.dmsdk.model.CancelSelectedPlanResponseObject;
import com.privatro.dmsdk.model.ListCOSRequestObject;
import com.privatro.dmsdk.model.ListCOSResponseObject;
import com.privatro.dmsdk.model.ListCountryRequestObject;
import com.privatro.dmsdk.model.ListCountryResponseObject;
import com.privatro.dmsdk.model.ListPlanCostRequestObject;
import com.privatro.dmsdk.model.ListPlanCostResponseObject;
import com.privatro.dmsdk.model.ListPlanDetailRequestObject;
import com.privatro.dmsdk.model.ListPlanDetailResponseObject;
import com.privatro.dmsdk.model.ListPlansRequestObject;
import com.privatro.dmsdk.model.ListPlansResponseObject;
import com.privatro.dmsdk.model.ListPopularCountryRequestObject;
import com.privatro.dmsdk.model.ListPopularCountryResponseObject;
import com.privatro.dmsdk.model.ListPromoteCountryRequestObject;
import com.privatro.dmsdk.model.ListPromoteCountryResponseObject;
import com.privatro.dmsdk.model.ListVASRequestObject;
import com.privatro.dmsdk.model.ListVASResponseObject;
import com.privatro.dmsdk.model.ModifyCompletedTransactionRequestObject;
import com.privatro.dmsdk.model.ModifyCompletedTransactionResponseObject;
import com.privatro.dmsdk.model.ModifySelectPlanRequestObject;
import com.privatro.dmsdk.model.ModifySelectPlanResponseObject;
import com.privatro.dmsdk.model.QuerySelectedPlanRequestObject;
import com.privatro.dmsdk.model.QuerySelectedPlanResponseObject;
import com.privatro.dmsdk.model.SelectPlanRequestObject;
import com.privatro.dmsdk.model.SelectPlanResponseObject;
import com.privatro.dmsdk.model.SelectTopupBalanceRequestObject;
import com.privatro.dmsdk.model.SelectTopupBalanceResponseObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface IPlanServices {
    // Plan
    @POST("/CancelSelectedPlan")
    public void CancelSelectedPlan(@Body CancelSelectedPlanRequestObject postBody, Callback<CancelSelectedPlanResponseObject> callback);

    @POST("/ListCOS")
    public void ListCOS(@Body ListCOSRequestObject postBody, Callback<ListCOSResponseObject> callback);

    @POST("/ListCountry")
    public void ListCountry(@Body ListCountryRequestObject postBody, Callback<ListCountryResponseObject> callback);

    /**
     * The method name is singular but the path is "/ListPlanCosts". IDMTestApp's ListPlanCostEx
     * also receives ListPlanCostResponseObject, so both calls must parse into that class.
     */
    @POST("/ListPlanCosts")
    public void ListPlanCost(@Body ListPlanCostRequestObject postBody, Callback<ListPlanCostResponseObject> callback);

    @POST("/ListPlanDetail")
    public void ListPlanDetail(@Body ListPlanDetailRequestObject postBody, Callback<ListPlanDetailResponseObject> callback);

    @POST("/ListPlans")
    public void ListPlans(@Body ListPlansRequestObject postBody, Callback<ListPlansResponseObject> callback);

    /**
     * The method is named ListPopCountry but posts to "/ListPopularCountry"; only the annotation
     * string decides the endpoint.
     */
    @POST("/ListPopularCountry")
    public void ListPopCountry(@Body ListPopularCountryRequestObject postBody, Callback<ListPopularCountryResponseObject> callback);

    @POST("/ListPromoteCountry")
    public void ListPromoteCountry(@Body ListPromoteCountryRequestObject postBody, Callback<ListPromoteCountryResponseObject> callback);

    @POST("/ListVAS")
    public void ListVAS(@Body ListVASRequestObject postBody, Callback<ListVASResponseObject> callback);

    /**
     * Unlike the plan-selection calls, this one targets an already completed transaction. Its
     * request and response types are its own, so changes to them affect no other method shown.
     */
    @POST("/ModifyCompletedTransaction")
    public void ModifyCompletedTransaction(@Body ModifyCompletedTransactionRequestObject postBody, Callback<ModifyCompletedTransactionResponseObject> callback);

    @POST("/ModifySelectPlan")
    public void ModifySelectPlan(@Body ModifySelectPlanRequestObject postBody, Callback<ModifySelectPlanResponseObject> callback);

    @POST("/QuerySelectedPlan")
    public void QuerySelectedPlan(@Body QuerySelectedPlanRequestObject postBody, Callback<QuerySelectedPlanResponseObject> callback);

    /**
     * SelectPlanResponseObject is also the reply type of IDMTestApp's SelectPlanEx. Any field
     * added here must make sense for both endpoints' responses.
     */
    @POST("/SelectPlan")
    public void SelectPlan(@Body SelectPlanRequestObject postBody, Callback<SelectPlanResponseObject> callback);

    /**
     * The top-up balance selection lives in this interface, while balance queries and settlements
     * are declared in IChargingService. A flow that spans both needs two service instances, which
     * may share one RestAdapter.
     */
    @POST("/SelectTopupBalance")
    public void SelectTopupBalance(@Body SelectTopupBalanceRequestObject postBody, Callback<SelectTopupBalanceResponseObject> callback);
}
