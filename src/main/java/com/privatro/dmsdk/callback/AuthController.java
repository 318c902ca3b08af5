/*
 * Keeps the cached user profile and starts each account operation: sign-up, SMS and email
 * verification, login, password reset and change, phone number change, partner binding and data
 * refresh. Most start methods run the same steps. A SessionManager precondition check comes first,
 * and its non-zero code is returned as is. A throttle check then returns -1010 while that
 * operation's callback slot is set. The caller's listener is stored in the slot, a request is
 * built from the session or a UserEditor, and the request goes to a network service with a
 * response callback that holds this controller. A return of 0 only means the request was sent.
 */
package com.privatro.dmsdk.callback;

import android.content.Context;

import com.privatro.dmsdk.model.AppAuthenticationRequestObject;
import com.privatro.dmsdk.model.AppAuthenticationVerifySMSOAuthRequestObject;
import com.privatro.dmsdk.model.AppAuthenticationVerifySMSRequestObject;
import com.privatro.dmsdk.model.ChangeMSISDNRequestObject;
import com.privatro.dmsdk.model.ChangeMSISDNVerifySMSRequestObject;
import com.privatro.dmsdk.model.ChangePasswordRequestObject;
import com.privatro.dmsdk.model.EmailVerificationRequestObject;
import com.privatro.dmsdk.model.ExistingUserAuthenticationNonceRequestObject;
import com.privatro.dmsdk.model.ForgetPasswordBySmsRequestObject;
import com.privatro.dmsdk.model.ForgetPasswordRequestObject;
import com.privatro.dmsdk.model.ProceedEmailVerificationRequestObject;
import com.privatro.dmsdk.model.ProceedPasswordResetBySmsRequestObject;
import com.privatro.dmsdk.model.ProceedPasswordResetRequestObject;
import com.privatro.dmsdk.model.SNSBindingDirectRequestObject;
import com.privatro.dmsdk.network.ClientServiceHolder;
import com.privatro.dmsdk.network.SmsAuthServiceHolder;
import com.privatro.dmsdk.network.SnsBindingServiceHolder;
import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.user.UserEditor;
import com.privatro.dmsdk.user.UserProfile;
import com.privatro.dmsdk.util.ApiLog;
import com.privatro.dmsdk.util.CrashLogger;
import com.privatro.dmsdk.util.SimInfo;

/**
 * A single-element enum: INSTANCE is the only controller, so the callback slots, counters and
 * cached session below are shared by every caller in the process.
 */
public enum AuthController
{
    INSTANCE;
    /**
     * The response callbacks in this package use this tag for their log lines too.
     */
    final static String TAG = AuthController.class.getSimpleName();
    /**
     * Callback slots, one per operation. A non-null slot marks that operation as in flight, and
     * its start method returns -1010 until a response callback or clearCallbacks nulls the slot
     * again. The slots are package-visible so the response callbacks in this package can call the
     * listener and free the slot.
     */
    ErrorCodeNotifier createCallback = null;
    ErrorCodeObserver emailVerifyCallback = null;
    CompletionListener smsVerifyCallback = null;
    ResultCodeListener proceedEmailVerifyCallback = null;
    StatusCodeListener loginCallback = null;
    ErrorCodeConsumer changePhoneCallback = null;
    ErrorCodeHandler changePhoneSmsCallback = null;
    ErrorCodeReceiver changePasswordCallback = null;
    ErrorCodeSink forgetPasswordCallback = null;
    ProgressListener proceedPasswordResetCallback = null;
    private BundleResultListener resetCallback = null;
    StagedCodeListener profileUpdateCallback = null;
    CodeListener bindCallback = null;
    /**
     * Counters for startDataFetch. pendingTasks is the number of queries the current batch
     * started, and both counters are reset to 0 at the start of every batch.
     */
    public int pendingTasks = 0;
    public int finishedTasks = 0;


    /**
     * Cached profile. It stays null until getSession first loads it, and clearUser sets it back to
     * null so the next getSession reloads it from preferences.
     */
    private UserProfile session = null;

    AuthController()
    {
    }

    public static AuthController getInstance()
    {
        return INSTANCE;
    }

    public final boolean isLoggedIn()
    {
        UserProfile profile = getSession();

        // Both parts are needed: a non-empty user token with subscriber id 0, or a non-zero id
        // with an empty token, counts as logged out.
        if (profile.getUserToken().length() > 0 && profile.getSubscriberId() != 0)
        {
            return true;
        }

        return false;
    }

    public final UserProfile getSession()
    {
        // Lazy load: the first call, or the first call after clearUser, builds a UserProfile from
        // preferences and writes it back through a UserEditor. Later calls return the same cached
        // object without reading preferences again.
        if (session == null)
        {
            session = new UserProfile();
            session.loadFromPreferences();
            UserEditor ue = new UserEditor(session);
            ue.save();
        }

        return session;
    }

    public final void clearUser()
    {
        CrashLogger.getInstance().log(TAG, "nullUser");
        // Only the push notification key survives the reset. It is read before session is nulled,
        // because the old profile can't be reached afterwards. When no session was loaded yet, the
        // value from this line is what gets saved.
        String pushKey = "";
        if(session != null) pushKey = session.getPushNotificationKey();
        session = null;
        // Reloads the session from preferences before the key is saved again.
        getSession();
        UserEditor ue = new UserEditor();
        ue.setPushNotificationKey(pushKey);
        ue.save();
    }

    /**
     * Stores the given user details and sends an app authentication request.
     *
     * @param userInfo           user information
     * @param verificationNumber a phone number to send the verification code to.
     * @param callback           receives the result code.
     * @return result status
     */
    public final int createAccount(final LoginRequest userInfo, String verificationNumber, final ErrorCodeNotifier callback)
    {
        CrashLogger.getInstance().log(TAG, "Create");
        // A non-zero precondition code is returned unchanged, so callers can get SessionManager's
        // codes as well as -1010 and 0.
        int stateCheck = SessionManager.getInstance().checkPrecondition(7);

        if (stateCheck != 0)
        {
            return stateCheck;
        }

        //Ensure that createAccount() was not throttled
        if (createCallback != null) return -1010; //throttled;

        // The listener is stored before the request goes out, so it is already in place when
        // AppAuthCallback, which receives this controller, runs.
        synchronized (this)
        {
            createCallback = callback;
        }

        // The caller's details are saved before the request is built from the same editor. These
        // include the password passed to setNote and the access and refresh tokens.
        UserEditor ue = new UserEditor();
        ue.setUsername(userInfo.username);
        ue.setEmailAddress(userInfo.email);
        ue.setNote(userInfo.password);
        ue.setHomeMsisdn(userInfo.homeMsisdn);
        ue.setLoginType(userInfo.loginType);

        ue.setAccessToken(userInfo.accessToken);
        ue.setRefreshToken(userInfo.refreshToken);

        ue.save();

        AppAuthenticationRequestObject rObj = new AppAuthenticationRequestObject(ue, verificationNumber);
        ApiLog.log(true, TAG, rObj.toString());
        SmsAuthServiceHolder.getSmsAuthService().AppAuthentication(rObj, new AppAuthCallback(this));

        return 0;
    }

    /**
     * Sends the received SMS verification code, using the OAuth endpoint unless the login type is SMS or password.
     *
     * @param userInfo         user information
     * @param verificationCode the received verification code.
     * @param callback         receives the result code.
     * @return result status
     */
    public final int verifySms(LoginRequest userInfo, final String verificationCode, final CompletionListener callback)
    {
        CrashLogger.getInstance().log(TAG, "SMSVerify");
        int stateCheck = SessionManager.getInstance().checkPrecondition(3);

        if (stateCheck != 0)
        {
            return stateCheck;
        }

        // SIM codes are read before the throttle check; a null MCC or MNC leaves that field unset
        // on the editor.
        String mnc = SimInfo.getMnc(AppLogic.context);
        String mcc = SimInfo.getMcc(AppLogic.context);

        if (smsVerifyCallback != null) return -1010; //throttled;

        synchronized (this)
        {
            smsVerifyCallback = callback;
        }

        UserEditor ue = new UserEditor();

        if (mnc != null)
        {
            // Integer.valueOf throws NumberFormatException on a non-numeric string, and it drops
            // leading zeros: "01" becomes 1.
            ue.setMnc(Integer.valueOf(mnc));
        }

        if (mcc != null)
        {
            ue.setMcc(Integer.valueOf(mcc));
        }

        ue.setUsername(userInfo.username);
        ue.setEmailAddress(userInfo.email);
        ue.setNote(userInfo.password);
        ue.setHomeMsisdn(userInfo.homeMsisdn);
        ue.setLoginType(userInfo.loginType);

        ue.setAccessToken(userInfo.accessToken);
        ue.setRefreshToken(userInfo.refreshToken);


        // SMS and password logins use the plain verify endpoint and pass the editor on to
        // AppAuthVerifySmsCallback. Any other login type uses the OAuth endpoint, whose callback
        // receives only this controller. Unlike createAccount, save() is not called here.
        if (userInfo.loginType == LoginRequest.SMS_LOGIN || userInfo.loginType == LoginRequest.PASSWORD_LOGIN)
        {
            AppAuthenticationVerifySMSRequestObject rObj = new AppAuthenticationVerifySMSRequestObject(ue.getProfile(), verificationCode);
            ApiLog.log(true, TAG, rObj.toString());
            SmsAuthServiceHolder.getSmsAuthService().AppAuthenticationVerifySMS(rObj, new AppAuthVerifySmsCallback(this, ue));
        }
        else
        {
            ue.setAccessToken(userInfo.accessToken);
            ue.setRefreshToken(userInfo.refreshToken);
            AppAuthenticationVerifySMSOAuthRequestObject rObj = new AppAuthenticationVerifySMSOAuthRequestObject(ue.getProfile(), verificationCode);
            ApiLog.log(true, TAG, rObj.toString());
            SmsAuthServiceHolder.getSmsAuthService().AppAuthenticationVerifySMS_OAuth(rObj, new AppAuthVerifySmsOAuthCallback(this));
        }

        return 0;
    }

    public final void initLoginUserProfile(UserEditor userInfo)
    {
        CrashLogger.getInstance().log(TAG, "initLoginUserProfile");

        // ExistingUserAuthCallback calls this after a successful login has saved the new profile.
        // It decides whether cached data must be refetched and then passes the login on to the
        // plan query.
        int stateId = 0;
        // Each stored value is compared with the new profile. An MCC or MNC that was never stored
        // reads as -1, so a stored -1 against a profile MCC of 123 makes mccChanged true.
        Boolean mccChanged = AppLogic.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE).getInt("PREF_DATAFETCH_MCC", -1) != userInfo.getMcc();
        Boolean mncChanged = AppLogic.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE).getInt("PREF_DATAFETCH_MNC", -1) != userInfo.getMnc();
        Boolean currencyChanged = !AppLogic.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE).getString("PREF_DATAFETCH_CURRENCY", "").equals(userInfo.getCurrency());
        if (mccChanged || mncChanged || currencyChanged)
        {
            // Any change selects state 3 for the plan query and sets PREF_DATA_REFETCHING. commit
            // writes it synchronously, before the query below starts.
            stateId = 3;
            AppLogic.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE).edit().putBoolean("PREF_DATA_REFETCHING", true).commit();
        }

        // A profile without a home MSISDN ends the login here: the listener gets 0 and the slot is
        // freed. No plan query runs and no dirty flag is set.
        if (userInfo.getHomeMsisdn().equals(""))
        {
            loginCallback.onAlert(0);
            synchronized (this)
            {
                loginCallback = null;
            }

            return;
        }
        // On this path loginCallback is not cleared, so the slot stays taken after this method
        // returns. The login continues in SubscriberChainListener, which receives this controller.
        SessionManager.getInstance().setDirtyQau(true);
        SessionManager.getInstance().querySelectedPlan(stateId, new SubscriberChainListener(this));
    }

    /**
     * Sends the email verification key of the current session user.
     *
     * @param navigation A key value.
     * @param callback   receives the result code.
     * @return result status
     */
    public final int proceedEmailVerification(String navigation, final ResultCodeListener callback)
    {
        CrashLogger.getInstance().log(TAG, "ProceedEmailVerify");
        int stateCheck = SessionManager.getInstance().checkPrecondition(11);

        if (stateCheck != 0)
        {
            return stateCheck;
        }

        if (proceedEmailVerifyCallback != null) return -1010; //throttled;

        synchronized (this)
        {
            proceedEmailVerifyCallback = callback;
        }

        // No editor is used here. The request is built from the cached session plus navigation,
        // and nothing is saved.
        UserProfile u = getSession();

        ProceedEmailVerificationRequestObject rObj = new ProceedEmailVerificationRequestObject(u, navigation);
        ApiLog.log(true, TAG, rObj.toString());
        SmsAuthServiceHolder.getSmsAuthService().ProceedEmailVerification(rObj, new ProceedEmailVerificationCallback(this));

        return 0;
    }

    /**
     * Resets the password of the given phone number using an SMS verification code.
     *
     * @param userInfo         user information
     * @param verificationCode the received verification code.
     * @param callback         receives the result code.
     * @return result status
     */
    public final int proceedPasswordResetBySms
    (
            final LoginRequest userInfo,
            final String verificationCode,
            final ProgressListener callback
    )
    {
        CrashLogger.getInstance().log(TAG, "ProceedPasswordResetBySms");
        int stateCheck = SessionManager.getInstance().checkPrecondition(7);

        if (stateCheck != 0)
        {
            return stateCheck;
        }

        // This method and proceedPasswordReset share proceedPasswordResetCallback, so while either
        // reset is in flight the other also returns -1010.
        if (proceedPasswordResetCallback != null) return -1010; //throttled;

        synchronized (this)
        {
            proceedPasswordResetCallback = callback;
        }

        // The session profile with the typed MSISDN set goes only into the request, and save() is
        // not called. The new password travels in the request beside the verification code.
        UserEditor ue = new UserEditor(getSession());
        ue.setHomeMsisdn(userInfo.homeMsisdn);
        UserProfile thisUser = ue.getProfile(); //read the current profile and overwrite fields with edits

        ProceedPasswordResetBySmsRequestObject rObj = new ProceedPasswordResetBySmsRequestObject(thisUser, verificationCode, userInfo.password);
        ApiLog.log(true, TAG, rObj.toString());
        SmsAuthServiceHolder.getSmsAuthService().ProceedPasswordResetBySms(rObj, new ProceedPasswordResetBySmsCallback(this));

        return 0;
    }

    /**
     * Resets the password of the given email address using a verification code.
     *
     * @param userInfo         user information
     * @param verificationCode the received verification code.
     * @param callback         receives the result code.
     * @return result status
     */
    public final int proceedPasswordReset
    (
            final LoginRequest userInfo,
            final String verificationCode,
            final ProgressListener callback
    )
    {
        CrashLogger.getInstance().log(TAG, "ProceedPasswordReset");
        int stateCheck = SessionManager.getInstance().checkPrecondition(7);

        if (stateCheck != 0)
        {
            return stateCheck;
        }

        if (proceedPasswordResetCallback != null)
        {
            return -1010; //throttled;
        }

        synchronized (this)
        {
            proceedPasswordResetCallback = callback;
        }

        // Same flow as the SMS variant, keyed by the typed email instead of the MSISDN; save() is
        // not called here either.
        UserEditor ue = new UserEditor(getSession());
        ue.setEmailAddress(userInfo.email);
        UserProfile currentUser = ue.getProfile(); //read the current profile and overwrite fields with edits
        ProceedPasswordResetRequestObject rObj = new ProceedPasswordResetRequestObject(currentUser, verificationCode, userInfo.password);
        ApiLog.log(true, TAG, rObj.toString());
        SmsAuthServiceHolder.getSmsAuthService().ProceedPasswordReset(rObj, new ProceedPasswordResetCallback(this));

        return 0;
    }


    /**
     * Starts a password reset for the given email address.
     *
     * @param userInfo user information
     * @param callback receives the result code.
     * @return result status
     */
    public final int forgetPassword(LoginRequest userInfo, final ErrorCodeSink callback)
    {
        CrashLogger.getInstance().log(TAG, "ForgetPassword");
        int stateCheck = SessionManager.getInstance().checkPrecondition(7);

        if (stateCheck != 0)
        {
            return stateCheck;
        }

        // forgetPassword and forgetPasswordBySms share forgetPasswordCallback, so only one of the
        // two can be in flight at a time.
        if (forgetPasswordCallback != null) return -1010; //throttled;

        synchronized (this)
        {
            forgetPasswordCallback = callback;
        }

        UserEditor ue = new UserEditor(getSession());
        ue.setEmailAddress(userInfo.email);
        UserProfile currentUser = ue.getProfile(); //read the current profile and overwrite fields with edits
        ForgetPasswordRequestObject rObj = new ForgetPasswordRequestObject(currentUser);
        ApiLog.log(true, TAG, rObj.toString());
        SmsAuthServiceHolder.getSmsAuthService().ForgetPassword(rObj, new ForgetPasswordCallback(this));

        return 0;
    }


    /**
     * Starts a password reset by home MSISDN. The session profile with the typed MSISDN set is
     * sent together with verificationNumber, and save() is not called.
     */
    public final int forgetPasswordBySms(LoginRequest userInfo, String verificationNumber, final ErrorCodeSink callback)
    {
        CrashLogger.getInstance().log(TAG, "ForgetPasswordBySms");
        int stateCheck = SessionManager.getInstance().checkPrecondition(7);

        if (stateCheck != 0)
        {
            return stateCheck;
        }

        if (forgetPasswordCallback != null) return -1010; //throttled;

        synchronized (this)
        {
            forgetPasswordCallback = callback;
        }

        UserEditor ue = new UserEditor(getSession());
        ue.setHomeMsisdn(userInfo.homeMsisdn);
        UserProfile u = ue.getProfile(); //read the current profile and overwrite fields with edits
        ForgetPasswordBySmsRequestObject rObj = new ForgetPasswordBySmsRequestObject(u, verificationNumber);
        ApiLog.log(true, TAG, rObj.toString());
        SmsAuthServiceHolder.getSmsAuthService().ForgetPasswordBySms(rObj, new ForgetPasswordBySmsCallback(this));

        return 0;
    }

    /**
     * Requests an authentication nonce for an existing user; the login continues in the nonce callback.
     *
     * @param userInfo user information
     * @param callback receives the result code.
     * @return result status
     */
    public final int login(LoginRequest userInfo, final StatusCodeListener callback)
    {
        CrashLogger.getInstance().log(TAG, "Login");
        int stateCheck = SessionManager.getInstance().checkPrecondition(7);

        if (stateCheck != 0)
        {
            return stateCheck;
        }

        // The slot must be free before the two-step login starts. It stays taken until a login
        // response callback or clearCallbacks nulls it.
        if (loginCallback != null) return -1010; //throttled;

        synchronized (this)
        {
            loginCallback = callback;
        }

        // The editor holds the credentials for both login steps. It goes to
        // ExistingUserNonceCallback with the request, and that callback builds the second-step
        // request from the editor's profile and the nonce. Nothing is saved here.
        UserEditor ue = new UserEditor();
        ue.setEmailAddress(userInfo.email);
        ue.setUsername(userInfo.username);
        ue.setNote(userInfo.password);
        ue.setAccessToken(userInfo.accessToken);
        ue.setRefreshToken(userInfo.refreshToken);
        ue.setLoginType(userInfo.loginType);

        ExistingUserAuthenticationNonceRequestObject rObj = new ExistingUserAuthenticationNonceRequestObject(ue.getProfile());
        SmsAuthServiceHolder.getSmsAuthService().ExistingUserAuthenticationNonce(rObj, new ExistingUserNonceCallback(this, userInfo, ue));

        return 0;
    }

    /**
     * Requests a change of the phone number of the current session user.
     *
     * @param userInfo           user information
     * @param verificationNumber a phone number to send the verification code to.
     * @param callback           receives the result code.
     * @return result status
     */
    public final int changePhoneNumber(LoginRequest userInfo, String verificationNumber, final ErrorCodeConsumer callback)
    {
        CrashLogger.getInstance().log(TAG, "ChangePhoneNumber");
        int stateCheck = SessionManager.getInstance().checkPrecondition(11);

        if (stateCheck != 0)
        {
            return stateCheck;
        }

        if (changePhoneCallback != null) return -1010; //throttled;

        synchronized (this)
        {
            changePhoneCallback = callback;
        }

        // The cached session identifies the user, and the typed home MSISDN and verificationNumber
        // are sent with it.
        UserProfile u = getSession();
        ChangeMSISDNRequestObject rObj = new ChangeMSISDNRequestObject(u, userInfo.homeMsisdn, verificationNumber);
        ApiLog.log(true, TAG, rObj.toString());
        SmsAuthServiceHolder.getSmsAuthService().ChangeMSISDN(rObj, new ChangeMsisdnCallback(this));

        return 0;
    }

    /**
     * Sends the SMS verification code for a phone number change, together with the current SIM's MCC and MNC.
     *
     * @param userInfo         user information
     * @param verificationCode the received verification code.
     * @param callback         receives the result code.
     * @return result status
     */
    public final int verifyChangePhoneSms(LoginRequest userInfo, String verificationCode, final ErrorCodeHandler callback)
    {
        CrashLogger.getInstance().log(TAG, "ChangePhoneSMSVerify");
        int status = SessionManager.getInstance().checkPrecondition(11);
        // The precondition result is logged even when it is 0.
        CrashLogger.getInstance().log(TAG, "ChangePhoneSMSVerify apicheck:"+ status);

        if (status != 0)
        {
            return status;
        }

        if (changePhoneSmsCallback != null) return -1010; //throttled;

        synchronized (this)
        {
            changePhoneSmsCallback = callback;
        }

        UserEditor ue = new UserEditor();

        final String mnc = SimInfo.getMnc(AppLogic.context);
        final String mcc = SimInfo.getMcc(AppLogic.context);
        // MCC and MNC are written into the caller's LoginRequest, not into the editor. The
        // caller's object therefore changes, and ChangeMsisdnVerifySmsCallback gets the codes
        // through userInfo. A null code leaves that field as it was.
        if (mcc != null)
        {
            userInfo.mcc = Integer.valueOf(mcc);
        }
        if (mnc != null)
        {
            userInfo.mnc = Integer.valueOf(mnc);
        }

        ChangeMSISDNVerifySMSRequestObject rObj = new ChangeMSISDNVerifySMSRequestObject(ue.getProfile(), userInfo.homeMsisdn, verificationCode);
        ApiLog.log(true, TAG, rObj.toString());
        SmsAuthServiceHolder.getSmsAuthService().ChangeMSISDNVerifySMS(rObj, new ChangeMsisdnVerifySmsCallback(this, ue, userInfo));

        return 0;
    }

    /**
     * Changes the password of the current user.
     *
     * @param userInfo user information holding the new password.
     * @param callback receives the result code.
     * @return result status
     */
    public final int changePassword(LoginRequest userInfo, ErrorCodeReceiver callback)
    {
        CrashLogger.getInstance().log(TAG, "ChangePassword");
        int stateCheck = SessionManager.getInstance().checkPrecondition(11);

        if (stateCheck != 0)
        {
            return stateCheck;
        }

        if (changePasswordCallback != null) return -1010; //throttled;

        synchronized (this)
        {
            changePasswordCallback = callback;
        }

        // The current password goes into the editor via setNote, and the new one goes straight
        // into the request. This call uses the client service rather than the SMS auth service.
        UserEditor ue = new UserEditor();
        ue.setNote(userInfo.password);
        UserProfile u = ue.getProfile();
        ChangePasswordRequestObject rObj = new ChangePasswordRequestObject(u, userInfo.newPassword);
        ApiLog.log(true, TAG, rObj.toString());
        ClientServiceHolder.getClientService().ChangePassword(rObj, new ChangePasswordCallback(this, ue, userInfo));

        return 0;
    }

    public final void clearCallbacks()
    {
        // Frees every slot at once so each start method can run again. The session and the
        // data-fetch counters are left as they are.
        synchronized (this)
        {
            createCallback = null;
            smsVerifyCallback = null;
            emailVerifyCallback = null;
            proceedEmailVerifyCallback = null;
            loginCallback = null;
            changePhoneCallback = null;
            changePhoneSmsCallback = null;
            changePasswordCallback = null;
            profileUpdateCallback = null;
            forgetPasswordCallback = null;
            proceedPasswordResetCallback = null;
            resetCallback = null;
            bindCallback = null;
        }
    }

    /**
     * Binds a partner's account to the signed-in user, with the secret code the partner handed
     * over (a partner's link, through the direct-bind sign-in).
     *
     * @param callback receives the result code.
     * @return result status
     */
    public final int bindDirect(String bindingProvider, String bindingKey, String bindingExtraInfo, String secretCode, final CodeListener callback)
    {
        CrashLogger.getInstance().log(TAG, "BindDirect");
        int stateCheck = SessionManager.getInstance().checkPrecondition(11);

        if (stateCheck != 0)
        {
            return stateCheck;
        }

        if (bindCallback != null) return -1010; //throttled;

        synchronized (this)
        {
            bindCallback = callback;
        }

        // The binding values are set on the request after it is built from the cached session.
        SNSBindingDirectRequestObject rObj = new SNSBindingDirectRequestObject(getSession());
        rObj.bindingProvider = bindingProvider;
        rObj.bindingKey = bindingKey;
        rObj.bindingExtraInfo = bindingExtraInfo;
        rObj.secretCode = secretCode;
        ApiLog.log(true, TAG, rObj.toString());
        SnsBindingServiceHolder.getSnsBindingService().SNSBindingDirectRequest(rObj, new SnsBindingDirectCallback(this));

        return 0;
    }

    /**
     * Requests email verification for the current session user.
     *
     * @param callback receives the result code.
     * @return result status
     */
    public final int startEmailVerification(ErrorCodeObserver callback)
    {
        CrashLogger.getInstance().log(TAG, "EmailVerify");
        int stateCheck = SessionManager.getInstance().checkPrecondition(11);

        if (stateCheck != 0)
        {
            return stateCheck;
        }

        if (emailVerifyCallback != null) return -1010; //throttled;

        synchronized (this)
        {
            emailVerifyCallback = callback;
        }

        // The request carries only the cached session; nothing is edited or saved.
        UserProfile u = getSession();
        EmailVerificationRequestObject rObj = new EmailVerificationRequestObject(u);
        ApiLog.log(true, TAG, rObj.toString());
        SmsAuthServiceHolder.getSmsAuthService().EmailVerification(rObj, new EmailVerificationCallback(this));

        return 0;
    }

    /**
     * Starts a refresh of the selected plan, balance and balance usage where they are outdated
     * and not already being fetched.
     *
     * @param callback receives the result code.
     * @return result status; 1 if nothing needed to be fetched
     */
    public final int startDataFetch(final StagedCodeListener callback)
    {
        CrashLogger.getInstance().log(TAG, "getUpdate");
        int stateCheck = SessionManager.getInstance().checkPrecondition(11);

        if (stateCheck != 0)
        {
            return stateCheck;
        }

        if (profileUpdateCallback != null) return -1010; //throttled;
        synchronized (this)
        {
            profileUpdateCallback = callback;
        }
        // The counters restart for each batch. Because the slot is taken above, a second call
        // before release returns -1010 instead of resetting them.
        pendingTasks = 0;
        synchronized (this)
        {
            finishedTasks = 0;
        }

        // Each kind of data is queried only when it is marked dirty and has no listener already
        // registered, so a query still running elsewhere is not started twice. pendingTasks is
        // raised before each query call.
        if(SessionManager.getInstance().isDirtySelectedPlan()&&
                !SessionManager.getInstance().hasSelectedPlanListener())
        {
            pendingTasks++;
            // Each query gets its own listener type, built on this controller, one per kind of
            // data.
            SessionManager.getInstance().querySelectedPlan(0, new BatchResultListener(this));
        }
        if(SessionManager.getInstance().isDirtyBalance()&&
                !SessionManager.getInstance().hasProfileListener())
        {
            pendingTasks++;
            SessionManager.getInstance().queryProfile(new BatchStatusListener(this));
        }
        if(SessionManager.getInstance().isDirtyBalanceUsage()&&
                !SessionManager.getInstance().hasBalanceUsageListener())
        {
            pendingTasks++;
            SessionManager.getInstance().queryBalanceUsage(0, new BatchPairListener(this));
        }
        // Example: plan dirty with a listener already registered, balance dirty with none, and
        // usage clean gives pendingTasks 1, and only queryProfile runs. With no query started, the
        // slot is freed at once, 1 is returned, and the listener is never handed to a query.
        if(pendingTasks==0) {
            synchronized (this) {
                profileUpdateCallback = null;
            }
            return 1;
        }

        return 0;
    }

    public final LoginRequest getProfileData()
    {
        UserProfile userInfo = getSession();
        // Returns a new LoginRequest on each call, filled from the cached session (loading it if
        // needed). It includes the value read by getNote and the access and refresh tokens.
        LoginRequest userData = new LoginRequest();

        userData.username = userInfo.getUsername();
        userData.loginType = userInfo.getLoginType();
        userData.homeMsisdn = userInfo.getHomeMsisdn();
        userData.mcc = userInfo.getMcc();
        userData.mnc = userInfo.getMnc();
        userData.currency = userInfo.getCurrency();
        userData.email = userInfo.getEmailAddress();
        userData.emailVerificationStatus = userInfo.getEmailVerificationStatus();
        userData.balance = userInfo.getBalance();
        userData.password = userInfo.getNote();
        userData.accessToken = userInfo.getAccessToken();
        userData.refreshToken = userInfo.getRefreshToken();
        userData.pushNotificationKey = userInfo.getPushNotificationKey();
        userData.displayName = userInfo.getDisplayName();

        return userData;
    }

}
