/*
 * Declares the SNS binding calls as a Retrofit 1 interface: listing available bindings,
 * requesting, completing, querying, direct binding and unbinding. Each void method posts its
 * request object to its annotated path and returns the response asynchronously through the
 * Callback. The interface holds no binding state.
 */
package com.privatro.dmsdk.networkinterface;

import com.privatro.dmsdk.model.SNSBindingCompletionRequestObject;
import com.privatro.dmsdk.model.SNSBindingCompletionResponseObject;
import com.privatro.dmsdk.model.SNSBindingDirectRequestObject;
import com.privatro.dmsdk.model.SNSBindingDirectRequestResponseObject;
import com.privatro.dmsdk.model.SNSBindingQueryRequestObject;
import com.privatro.dmsdk.model.SNSBindingQueryResponseObject;
import com.privatro.dmsdk.model.SNSBindingRequestRequestObject;
import com.privatro.dmsdk.model.SNSBindingRequestResponseObject;
import com.privatro.dmsdk.model.SNSListAvailableBindingRequestObject;
import com.privatro.dmsdk.model.SNSListAvailableBindingResponseObject;
import com.privatro.dmsdk.model.SNSUnbindingRequestObject;
import com.privatro.dmsdk.model.SNSUnbindingRequestResponseObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface ISNSBinding {

    @POST("/SNSBindingCompletion")
    public void  SNSBindingCompletion(@Body SNSBindingCompletionRequestObject postBody, Callback<SNSBindingCompletionResponseObject> callback);

    /**
     * The response class is named SNSBindingDirectRequestResponseObject while the request class is
     * SNSBindingDirectRequestObject. Use the names exactly as declared when changing either.
     */
    @POST("/SNSBindingDirectRequest")
    public void  SNSBindingDirectRequest(@Body SNSBindingDirectRequestObject postBody, Callback<SNSBindingDirectRequestResponseObject> callback);

    @POST("/SNSBindingQuery")
    public void  SNSBindingQuery(@Body SNSBindingQueryRequestObject postBody, Callback<SNSBindingQueryResponseObject> callback);

    @POST("/SNSBindingRequest")
    public void  SNSBindingRequest(@Body SNSBindingRequestRequestObject postBody, Callback<SNSBindingRequestResponseObject> callback);

    @POST("/SNSListAvailableBinding")
    public void  SNSListAvailableBinding(@Body SNSListAvailableBindingRequestObject postBody, Callback<SNSListAvailableBindingResponseObject> callback);

    /**
     * The request type is SNSUnbindingRequestObject and the response type is
     * SNSUnbindingRequestResponseObject, matching the "/SNSUnbindingRequest" path.
     */
    @POST("/SNSUnbindingRequest")
    public void  SNSUnbindingRequest(@Body SNSUnbindingRequestObject postBody, Callback<SNSUnbindingRequestResponseObject> callback);

 }
