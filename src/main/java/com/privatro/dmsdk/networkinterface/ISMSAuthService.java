/*
 * Declares the authentication and account-recovery calls as a Retrofit 1 interface. These cover
 * app authentication with SMS verification, user profile fetch, MSISDN change, email verification,
 * existing-user login with nonce and OAuth variants, and password reset by email or SMS. Each void
 * method serializes its request object as the POST body to its annotated path. The parsed response
 * or a failure arrives asynchronously through the Callback. The interface keeps no session or
 * token state, so any values the server returns must be carried by callers into later request
 * objects.
 */
package com.privatro.dmsdk.networkinterface;

import com.privatro.dmsdk.model.AppAuthenticationRequestObject;
import com.privatro.dmsdk.model.AppAuthenticationResponseObject;
import com.privatro.dmsdk.model.AppAuthenticationVerifySMSOAuthRequestObject;
import com.privatro.dmsdk.model.AppAuthenticationVerifySMSOAuthResponseObject;
import com.privatro.dmsdk.model.AppAuthenticationVerifySMSRequestObject;
import com.privatro.dmsdk.model.AppAuthenticationVerifySMSResponseObject;
import com.privatro.dmsdk.model.AppGetUserProfileRequestObject;
import com.privatro.dmsdk.model.AppGetUserProfileResponseObject;
import com.privatro.dmsdk.model.ChangeMSISDNRequestObject;
import com.privatro.dmsdk.model.ChangeMSISDNResponseObject;
import com.privatro.dmsdk.model.ChangeMSISDNVerifySMSRequestObject;
import com.privatro.dmsdk.model.ChangeMSISDNVerifySMSResponseObject;
import com.privatro.dmsdk.model.EmailVerificationRequestObject;
import com.privatro.dmsdk.model.EmailVerificationResponseObject;
import com.privatro.dmsdk.model.ExistingUserAuthenticationNonceRequestObject;
import com.privatro.dmsdk.model.ExistingUserAuthenticationNonceResponseObject;
import com.privatro.dmsdk.model.ExistingUserAuthenticationOAuthRequestObject;
import com.privatro.dmsdk.model.ExistingUserAuthenticationOAuthResponseObject;
import com.privatro.dmsdk.model.ExistingUserAuthenticationRequestObject;
import com.privatro.dmsdk.model.ExistingUserAuthenticationResponseObject;
import com.privatro.dmsdk.model.ForgetPasswordBySmsRequestObject;
import com.privatro.dmsdk.model.ForgetPasswordBySmsResponseObject;
import com.privatro.dmsdk.model.ForgetPasswordRequestObject;
import com.privatro.dmsdk.model.ForgetPasswordResponseObject;
import com.privatro.dmsdk.model.ProceedEmailVerificationRequestObject;
import com.privatro.dmsdk.model.ProceedEmailVerificationResponseObject;
import com.privatro.dmsdk.model.ProceedPasswordResetBySmsRequestObject;
import com.privatro.dmsdk.model.ProceedPasswordResetBySmsResponseObject;
import com.privatro.dmsdk.model.ProceedPasswordResetRequestObject;
import com.privatro.dmsdk.model.ProceedPasswordResetResponseObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface ISMSAuthService {
    /**
     * Pairs such as AppAuthentication and AppAuthenticationVerifySMS are separate, independent
     * calls. Any required order between them is not enforced here; callers must issue them in the
     * sequence the server expects.
     */
    @POST("/AppAuthentication")
    public void AppAuthentication(@Body AppAuthenticationRequestObject postBody, Callback<AppAuthenticationResponseObject> callback);

    @POST("/AppAuthenticationVerifySMS")
    public void AppAuthenticationVerifySMS(@Body AppAuthenticationVerifySMSRequestObject postBody, Callback<AppAuthenticationVerifySMSResponseObject> callback);

    /**
     * The path keeps the underscore in "_OAuth", while the request and response type names drop
     * it. Searches by path and by model class name will not match exactly.
     */
    @POST("/AppAuthenticationVerifySMS_OAuth")
    public void AppAuthenticationVerifySMS_OAuth(@Body AppAuthenticationVerifySMSOAuthRequestObject postBody, Callback<AppAuthenticationVerifySMSOAuthResponseObject> callback);

    @POST("/AppGetUserProfile")
    public void AppGetUserProfile(@Body AppGetUserProfileRequestObject postBody, Callback<AppGetUserProfileResponseObject> callback);

    @POST("/ChangeMSISDN")
    public void ChangeMSISDN(@Body ChangeMSISDNRequestObject postBody, Callback<ChangeMSISDNResponseObject> callback);

    /**
     * ChangeMSISDN and this verification call post different request types. Data from the first
     * response that the server needs again must be copied into ChangeMSISDNVerifySMSRequestObject
     * by the caller.
     */
    @POST("/ChangeMSISDNVerifySMS")
    public void ChangeMSISDNVerifySMS(@Body ChangeMSISDNVerifySMSRequestObject postBody, Callback<ChangeMSISDNVerifySMSResponseObject> callback);

    @POST("/EmailVerification")
    public void EmailVerification(@Body EmailVerificationRequestObject postBody, Callback<EmailVerificationResponseObject> callback);

    /**
     * Three existing-user login calls are declared here, each with its own request and response
     * types: plain, "Nonce" and "_OAuth". Changing one model class does not alter the others.
     */
    @POST("/ExistingUserAuthentication")
    public void ExistingUserAuthentication(@Body ExistingUserAuthenticationRequestObject postBody, Callback<ExistingUserAuthenticationResponseObject> callback);

    @POST("/ExistingUserAuthenticationNonce")
    public void ExistingUserAuthenticationNonce(@Body ExistingUserAuthenticationNonceRequestObject postBody, Callback<ExistingUserAuthenticationNonceResponseObject> callback);

    /**
     * As with the SMS OAuth call, the path carries an underscore that the model class names omit.
     */
    @POST("/ExistingUserAuthentication_OAuth")
    public void ExistingUserAuthentication_OAuth(@Body ExistingUserAuthenticationOAuthRequestObject postBody, Callback<ExistingUserAuthenticationOAuthResponseObject> callback);

    @POST("/ForgetPassword")
    public void ForgetPassword(@Body ForgetPasswordRequestObject postBody, Callback<ForgetPasswordResponseObject> callback);

    /**
     * The email-based and SMS-based reset paths each have a start call and a "Proceed" call. The
     * four methods use four distinct request types, so the two paths can evolve separately.
     */
    @POST("/ForgetPasswordBySms")
    public void ForgetPasswordBySms(@Body ForgetPasswordBySmsRequestObject postBody, Callback<ForgetPasswordBySmsResponseObject> callback);

    @POST("/ProceedEmailVerification")
    public void ProceedEmailVerification(@Body ProceedEmailVerificationRequestObject postBody, Callback<ProceedEmailVerificationResponseObject> callback);

    @POST("/ProceedPasswordReset")
    public void ProceedPasswordReset(@Body ProceedPasswordResetRequestObject postBody, Callback<ProceedPasswordResetResponseObject> callback);

    /**
     * Like every method here, this call returns nothing. The outcome can only be observed in the
     * Callback, so code that must wait for the reset has to continue from there.
     */
    @POST("/ProceedPasswordResetBySms")
    public void ProceedPasswordResetBySms(@Body ProceedPasswordResetBySmsRequestObject postBody, Callback<ProceedPasswordResetBySmsResponseObject> callback);
}
