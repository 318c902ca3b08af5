/*
 * Declares app-level client calls as a Retrofit 1 interface: comments, password change, app
 * parameters and version, IP class, notification messages, timestamps and push keys. Each method
 * posts its request object as the body to its annotated path. The result or failure comes back
 * asynchronously through the Callback, because every method is void with a Callback last. No state
 * is shared and no call order is imposed.
 */
package com.privatro.dmsdk.networkinterface;

import com.privatro.dmsdk.model.AddUserCommentRequestObject;
import com.privatro.dmsdk.model.AddUserCommentResponseObject;
import com.privatro.dmsdk.model.ChangePasswordRequestObject;
import com.privatro.dmsdk.model.ChangePasswordResponseObject;
import com.privatro.dmsdk.model.GetAppParametersRequestObject;
import com.privatro.dmsdk.model.GetAppParametersResponseObject;
import com.privatro.dmsdk.model.GetAppVersionRequestObject;
import com.privatro.dmsdk.model.GetAppVersionResponseObject;
import com.privatro.dmsdk.model.GetIPClassRequestObject;
import com.privatro.dmsdk.model.GetIPClassResponseObject;
import com.privatro.dmsdk.model.GetNotificationMsgRequestObject;
import com.privatro.dmsdk.model.GetNotificationMsgResponseObject;
import com.privatro.dmsdk.model.GetServerTimestampRequestObject;
import com.privatro.dmsdk.model.GetServerTimestampResponseObject;
import com.privatro.dmsdk.model.GetTableTimestampRequestObject;
import com.privatro.dmsdk.model.GetTableTimestampResponseObject;
import com.privatro.dmsdk.model.UpdatePushNotificationKeyRequestObject;
import com.privatro.dmsdk.model.UpdatePushNotificationKeyResponseObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface IClient {

    @POST("/AddUserComment")
    public void AddUserComment(@Body AddUserCommentRequestObject postBody, Callback<AddUserCommentResponseObject> callback);

    @POST("/ChangePassword")
    public void ChangePassword(@Body ChangePasswordRequestObject postBody, Callback<ChangePasswordResponseObject> callback);

    @POST("/GetAppParameters")
    public void GetAppParameters(@Body GetAppParametersRequestObject postBody, Callback<GetAppParametersResponseObject> callback);

    @POST("/GetAppVersion")
    public void GetAppVersion(@Body GetAppVersionRequestObject postBody, Callback<GetAppVersionResponseObject> callback);

    @POST("/GetIPClass")
    public void GetIPClass(@Body GetIPClassRequestObject postBody, Callback<GetIPClassResponseObject> callback);

    /**
     * This path starts with a lowercase "g" while the method name starts with an uppercase one.
     * Retrofit uses the annotation string exactly as written, so requests go to
     * "/getNotificationMsg".
     */
    @POST("/getNotificationMsg")
    public void GetNotificationMsg(@Body GetNotificationMsgRequestObject postBody, Callback<GetNotificationMsgResponseObject> callback);

    @POST("/GetServerTimestamp")
    public void GetServerTimestamp(@Body GetServerTimestampRequestObject postBody, Callback<GetServerTimestampResponseObject> callback);

    @POST("/GetTableTimestamp")
    public void GetTableTimestamp(@Body GetTableTimestampRequestObject postBody, Callback<GetTableTimestampResponseObject> callback);

    /**
     * The request body is serialized by whatever converter the RestAdapter was built with. Fields
     * added to these model classes therefore reach the server only if that converter serializes
     * them.
     */
    @POST("/UpdatePushNotificationKey")
    public void UpdatePushNotificationKey(@Body UpdatePushNotificationKeyRequestObject postBody, Callback<UpdatePushNotificationKeyResponseObject> callback);
}
