package com.privatro.standin;

import static com.privatro.standin.StandInServer.*;

import com.privatro.dmsdk.model.AddUserCommentRequestObject;
import com.privatro.dmsdk.model.AddUserCommentResponseObject;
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
import com.privatro.dmsdk.model.ChangePasswordRequestObject;
import com.privatro.dmsdk.model.ChangePasswordResponseObject;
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
import com.privatro.dmsdk.model.UpdatePushNotificationKeyRequestObject;
import com.privatro.dmsdk.model.UpdatePushNotificationKeyResponseObject;

/**
 * Stands in for the account routes of the app's server (SMSAuthService, and Client's password,
 * push key and comment routes): registration by SMS code, sign-in by password or social account,
 * password resets, phone number change, e-mail verification. Passwords never travel in a signed
 * request; the signature proves them. Social sign-in is not rebuilt: the account is keyed by the
 * agent and the token the app holds.
 */
final class AccountRoutes {
    private final StandInServer s;

    AccountRoutes(StandInServer s) {
        this.s = s;
        String auth = "/app/SMSAuthService/";
        s.on(auth + "AppAuthentication", AppAuthenticationRequestObject.class, this::sendRegistrationCode);
        s.on(auth + "AppAuthenticationVerifySMS", AppAuthenticationVerifySMSRequestObject.class, this::verifySms);
        s.on(auth + "AppAuthenticationVerifySMS_OAuth", AppAuthenticationVerifySMSOAuthRequestObject.class, this::verifySmsOAuth);
        s.on(auth + "ExistingUserAuthenticationNonce", ExistingUserAuthenticationNonceRequestObject.class, this::nonce);
        s.on(auth + "ExistingUserAuthentication", ExistingUserAuthenticationRequestObject.class, this::login);
        s.on(auth + "ExistingUserAuthentication_OAuth", ExistingUserAuthenticationOAuthRequestObject.class, this::loginOAuth);
        s.on(auth + "AppGetUserProfile", AppGetUserProfileRequestObject.class, this::profile);
        s.on(auth + "ForgetPassword", ForgetPasswordRequestObject.class, this::forgetPassword);
        s.on(auth + "ForgetPasswordBySms", ForgetPasswordBySmsRequestObject.class, this::forgetPasswordBySms);
        s.on(auth + "ProceedPasswordReset", ProceedPasswordResetRequestObject.class, this::resetPassword);
        s.on(auth + "ProceedPasswordResetBySms", ProceedPasswordResetBySmsRequestObject.class, this::resetPasswordBySms);
        s.on(auth + "ChangeMSISDN", ChangeMSISDNRequestObject.class, this::changeNumber);
        s.on(auth + "ChangeMSISDNVerifySMS", ChangeMSISDNVerifySMSRequestObject.class, this::verifyNewNumber);
        s.on(auth + "EmailVerification", EmailVerificationRequestObject.class, this::sendEmailCode);
        s.on(auth + "ProceedEmailVerification", ProceedEmailVerificationRequestObject.class, this::verifyEmail);
        s.on("/app/Client/ChangePassword", ChangePasswordRequestObject.class, this::changePassword);
        s.on("/app/Client/UpdatePushNotificationKey", UpdatePushNotificationKeyRequestObject.class, this::pushKey);
        s.on("/app/Client/AddUserComment", AddUserCommentRequestObject.class, this::comment);
    }

    private static boolean validNumber(String msisdn) {
        return msisdn != null && msisdn.matches("\\+?[0-9]{8,15}");
    }

    private static String oauthKey(String agent, String accessToken, String refreshToken) {
        return agent + ":" + (refreshToken == null || refreshToken.isEmpty() ? accessToken : refreshToken);
    }

    private Object sendRegistrationCode(AppAuthenticationRequestObject r) {
        if (!s.signed(r.signature, r.MSISDN + r.Version + r.GenTime + r.emailAddress + r.userPassword
                + r.accessToken + r.refreshToken + r.oauthAgent + r.timestamp + r.nonce)) {
            return code(REFUSED);
        }
        if (!validNumber(r.MSISDN)) {
            return code(BAD_NUMBER);
        }
        s.sendCode(r.MSISDN);
        return new AppAuthenticationResponseObject();
    }

    /** Registers the number, with an e-mail account when one is given, or signs in by SMS. */
    private Object verifySms(AppAuthenticationVerifySMSRequestObject r) {
        if (!s.takeCode(r.MSISDN, r.SMSCode)) {
            return code(WRONG_SMS);
        }
        Account a = s.account(r.MSISDN, null);
        boolean withEmail = r.emailAddress != null && !r.emailAddress.isEmpty();
        if (withEmail) {
            Account owner = s.account(null, r.emailAddress);
            if (owner != null && owner != a) {
                return code(EMAIL_TAKEN);
            }
            if (a != null && !a.email.isEmpty() && !a.email.equalsIgnoreCase(r.emailAddress)) {
                return code(NUMBER_TAKEN);
            }
        }
        if (a == null) {
            a = s.newAccount(r.MSISDN, r.MCC, r.MNC);
        }
        if (withEmail) {
            a.email = r.emailAddress;
            a.username = r.userName == null ? "" : r.userName;
            a.password = r.userPassword == null ? "" : r.userPassword;
        }
        a.pushKey = r.pushNotificationKey;
        AppAuthenticationVerifySMSResponseObject out = new AppAuthenticationVerifySMSResponseObject();
        out.HomeMSISDN = a.msisdn;
        out.userToken = s.newToken(a);
        out.subscriberId = a.subscriberId;
        out.currency = a.currency;
        return out;
    }

    private Object verifySmsOAuth(AppAuthenticationVerifySMSOAuthRequestObject r) {
        if (!s.takeCode(r.MSISDN, r.SMSCode)) {
            return code(WRONG_SMS);
        }
        String key = oauthKey(r.oauthAgent, r.accessToken, r.refreshToken);
        Account a = s.account(r.MSISDN, null);
        Account owner = s.oauthAccount(key);
        if (owner != null && owner != a) {
            return code(EMAIL_TAKEN);
        }
        if (a == null) {
            a = s.newAccount(r.MSISDN, r.MCC, r.MNC);
        }
        a.oauth = key;
        a.displayName = r.oauthAgent + " account";
        a.pushKey = r.pushNotificationKey;
        AppAuthenticationVerifySMSOAuthResponseObject out = new AppAuthenticationVerifySMSOAuthResponseObject();
        out.HomeMSISDN = a.msisdn;
        out.userToken = s.newToken(a);
        out.subscriberId = a.subscriberId;
        out.currency = a.currency;
        out.displayName = a.displayName;
        out.accountType = r.oauthAgent;
        return out;
    }

    private Object nonce(ExistingUserAuthenticationNonceRequestObject r) {
        if (!s.signed(r.signature, r.emailAddress + r.accessToken + r.oauthAgent + r.timestamp + r.nonce)) {
            return code(REFUSED);
        }
        boolean oauth = r.oauthAgent != null && !r.oauthAgent.isEmpty();
        if (!oauth && s.account(null, r.emailAddress) == null) {
            return code(NOT_FOUND);
        }
        ExistingUserAuthenticationNonceResponseObject out = new ExistingUserAuthenticationNonceResponseObject();
        out.authNonce = s.randomHex();
        s.nonces.put(oauth ? r.oauthAgent + r.accessToken : r.emailAddress.toLowerCase(), out.authNonce);
        return out;
    }

    /** Password sign-in: the signature covers the password and the nonce handed out before. */
    private Object login(ExistingUserAuthenticationRequestObject r) {
        Account a = s.account(null, r.emailAddress);
        String nonce = r.emailAddress == null ? null : s.nonces.remove(r.emailAddress.toLowerCase());
        if (a == null || nonce == null) {
            return code(NOT_FOUND);
        }
        if (!s.signed(r.signature, r.emailAddress + r.userName + a.password + nonce + r.timestamp + r.nonce)) {
            return code(DENIED);
        }
        ExistingUserAuthenticationResponseObject out = new ExistingUserAuthenticationResponseObject();
        out.userToken = s.newToken(a);
        out.subscriberId = a.subscriberId;
        out.homeMsisdn = a.msisdn;
        out.currency = a.currency;
        out.mcc = String.valueOf(a.mcc);
        out.mnc = String.valueOf(a.mnc);
        out.balance = a.balance;
        out.emailVerificationStatus = a.emailVerified;
        return out;
    }

    private Object loginOAuth(ExistingUserAuthenticationOAuthRequestObject r) {
        String nonce = s.nonces.remove(r.oauthAgent + r.accessToken);
        if (nonce == null || !s.signed(r.signature,
                r.accessToken + r.refreshToken + r.oauthAgent + nonce + r.timestamp + r.nonce)) {
            return code(DENIED);
        }
        Account a = s.oauthAccount(oauthKey(r.oauthAgent, r.accessToken, r.refreshToken));
        if (a == null) {
            return code(NOT_FOUND);
        }
        ExistingUserAuthenticationOAuthResponseObject out = new ExistingUserAuthenticationOAuthResponseObject();
        out.userToken = s.newToken(a);
        out.subscriberId = a.subscriberId;
        out.homeMsisdn = a.msisdn;
        out.currency = a.currency;
        out.mcc = String.valueOf(a.mcc);
        out.mnc = String.valueOf(a.mnc);
        out.balance = a.balance;
        out.displayName = a.displayName;
        out.accountType = r.oauthAgent;
        out.emailVerificationStatus = a.emailVerified;
        return out;
    }

    private Object profile(AppGetUserProfileRequestObject r) {
        Account a = s.session(r);
        if (a == null) {
            return code(DENIED);
        }
        AppGetUserProfileResponseObject out = new AppGetUserProfileResponseObject();
        out.balance = a.balance;
        out.currency = a.currency;
        out.emailVerificationStatus = a.emailVerified;
        out.subscriberId = a.subscriberId;
        out.homeMsisdn = a.msisdn;
        out.emailAddress = a.email;
        return out;
    }

    private Object forgetPassword(ForgetPasswordRequestObject r) {
        if (!s.signed(r.signature, r.emailAddress + r.languageId + r.timestamp + r.nonce)) {
            return code(REFUSED);
        }
        if (s.account(null, r.emailAddress) == null) {
            return code(NOT_FOUND);
        }
        s.sendCode(r.emailAddress);
        return new ForgetPasswordResponseObject();
    }

    private Object forgetPasswordBySms(ForgetPasswordBySmsRequestObject r) {
        if (!s.signed(r.signature, r.msisdn + r.languageId + r.genTime + r.timestamp + r.nonce)) {
            return code(REFUSED);
        }
        if (s.account(r.msisdn, null) == null) {
            return code(NOT_FOUND);
        }
        s.sendCode(r.msisdn);
        return new ForgetPasswordBySmsResponseObject();
    }

    /** A new password ends the account's session. */
    private Object reset(Account a, String to, String token, String newPassword) {
        if (a == null) {
            return code(NOT_FOUND);
        }
        if (newPassword == null || newPassword.isEmpty()) {
            return code(REFUSED);
        }
        if (!s.takeCode(to, token)) {
            return code(WRONG_CODE);
        }
        a.password = newPassword;
        a.token = null;
        return null;
    }

    private Object resetPassword(ProceedPasswordResetRequestObject r) {
        if (!s.signed(r.signature, r.emailAddress + r.token + r.newPassword + r.timestamp + r.nonce)) {
            return code(REFUSED);
        }
        Object refused = reset(s.account(null, r.emailAddress), r.emailAddress, r.token, r.newPassword);
        return refused != null ? refused : new ProceedPasswordResetResponseObject();
    }

    private Object resetPasswordBySms(ProceedPasswordResetBySmsRequestObject r) {
        if (!s.signed(r.signature, r.msisdn + r.token + r.newPassword + r.timestamp + r.nonce)) {
            return code(REFUSED);
        }
        Object refused = reset(s.account(r.msisdn, null), r.msisdn, r.token, r.newPassword);
        return refused != null ? refused : new ProceedPasswordResetBySmsResponseObject();
    }

    private Object changeNumber(ChangeMSISDNRequestObject r) {
        Account a = s.session(r, t -> r.homeMsisdn + r.subscriberId + r.newMsisdn + r.genTime + t + r.timestamp + r.nonce);
        if (a == null) {
            return code(DENIED);
        }
        if (!validNumber(r.newMsisdn)) {
            return code(BAD_NUMBER);
        }
        if (r.newMsisdn.equals(a.msisdn)) {
            return code(SAME_NUMBER);
        }
        if (s.account(r.newMsisdn, null) != null) {
            return code(NUMBER_TAKEN);
        }
        a.pendingMsisdn = r.newMsisdn;
        s.sendCode(r.newMsisdn);
        return new ChangeMSISDNResponseObject();
    }

    private Object verifyNewNumber(ChangeMSISDNVerifySMSRequestObject r) {
        Account a = s.session(r, t -> r.homeMsisdn + r.subscriberId + r.imsi + r.newMsisdn + r.smsCode + t + r.timestamp + r.nonce);
        if (a == null) {
            return code(DENIED);
        }
        if (a.pendingMsisdn == null || !a.pendingMsisdn.equals(r.newMsisdn) || !s.takeCode(r.newMsisdn, r.smsCode)) {
            return code(WRONG_SMS);
        }
        a.msisdn = a.pendingMsisdn;
        a.pendingMsisdn = null;
        ChangeMSISDNVerifySMSResponseObject out = new ChangeMSISDNVerifySMSResponseObject();
        out.userToken = s.newToken(a);
        return out;
    }

    private Object sendEmailCode(EmailVerificationRequestObject r) {
        Account a = s.session(r, t -> r.homeMsisdn + r.subscriberId + t + r.languageId + r.timestamp + r.nonce);
        if (a == null) {
            return code(DENIED);
        }
        if (a.email.isEmpty()) {
            return code(NOT_FOUND);
        }
        s.sendCode(a.email);
        return new EmailVerificationResponseObject();
    }

    private Object verifyEmail(ProceedEmailVerificationRequestObject r) {
        Account a = s.session(r, t -> r.homeMsisdn + r.subscriberId + t + r.token + r.timestamp + r.nonce);
        if (a == null) {
            return code(DENIED);
        }
        if (!s.takeCode(a.email, r.token)) {
            return code(WRONG_CODE);
        }
        a.emailVerified = 1;
        return new ProceedEmailVerificationResponseObject();
    }

    /** The signature covers the current password: a wrong one is refused like a stale session. */
    private Object changePassword(ChangePasswordRequestObject r) {
        Account a = s.accounts.get(r.subscriberId);
        if (a == null || s.session(r, t -> r.homeMsisdn + r.subscriberId + a.password + r.newPassword + t + r.timestamp + r.nonce) == null) {
            return code(DENIED);
        }
        if (r.newPassword == null || r.newPassword.isEmpty()) {
            return code(REFUSED);
        }
        a.password = r.newPassword;
        return new ChangePasswordResponseObject();
    }

    private Object pushKey(UpdatePushNotificationKeyRequestObject r) {
        Account a = s.session(r, t -> r.homeMsisdn + r.subscriberId + t + r.os + r.pushNotificationKey + r.timestamp + r.nonce);
        if (a == null) {
            return code(DENIED);
        }
        a.pushKey = r.pushNotificationKey;
        return new UpdatePushNotificationKeyResponseObject();
    }

    private Object comment(AddUserCommentRequestObject r) {
        if (!s.publicSigned(r, t -> r.homeMsisdn + r.subscriberId + t + r.timestamp + r.nonce)) {
            return code(DENIED);
        }
        s.comments.add(r.comment);
        System.out.println("[stand-in server] comment from " + r.homeMsisdn + ": " + r.comment);
        return new AddUserCommentResponseObject();
    }
}
