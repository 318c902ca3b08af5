/*
 * Holds the signed-in user's account, carrier and token data, shared through AuthController's
 * session and changed through UserEditor. Fields marked @Expose are the ones UserEditor.save()
 * writes as JSON to the "TRAVELERFREE" preferences under the key "user", and loadFromPreferences()
 * reads that JSON back into this instance. Fields are package-private so UserEditor can set them
 * directly, while code outside the package reads them through the getters. clone() gives the
 * shallow copy that UserEditor edits.
 */
package com.privatro.dmsdk.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.model.SNSBindingAccountObject;
import com.privatro.dmsdk.model.UserTopUpMethodObject;
import com.privatro.dmsdk.util.SimInfo;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

/**
 * This class represents the information of the login user. It stores the
 * profile that persists across single session.
 */
@SuppressWarnings("unused")
public class UserProfile implements Cloneable {

	@Expose
	float balance = 0;
	
	@Expose
	String currency = "";
	
	@Expose
	int emailVerificationStatus = 0;

	@Expose
	String homeMsisdn = "";
	
	@Expose
	int subscriberId = 0;
	
	@Expose
	String emailAddress = "";

	String note = ""; // not serialized; set through setNote in UserEditor class
	
	@Expose
	SNSBindingAccountObject.List lastSnsQueryResult = null;
	
	@Expose
	UserTopUpMethodObject.MethodList lastTopUpMethodResult = null;
		
	@Expose
	String userToken = "";

	/**
	 * Written by UserEditor.save() as seconds since the epoch; loadFromPreferences does not copy
	 * it back.
	 */
	@Expose
	long timestamp = 0;
	
	@Expose
	int mcc = 0;

	@Expose
	int mnc = 0;
	
	@Expose
	private String placeholder = "";
	
	@Expose
	String username = "";
	
	@Expose
	int loginType = 0;
	
	@Expose
	String accessToken = "";
	
	@Expose
	String refreshToken = "";
	
	@Expose
	String pushNotificationKey = "";
	
	@Expose
	String displayName = "";
	
	/**
	 * Load profile from user's data saved in shared [TRAVELERFREE] preference under key [user]
	 */
	public final void loadFromPreferences() {
		try {
		    // A plain Gson is used for reading, so any field present in the stored JSON is filled,
		    // whether or not it carries @Expose.
		    Gson gson = new Gson();
			SharedPreferences prefs = AppLogic.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
			// With no saved entry getString returns null, fromJson then gives null, and the checks
			// below treat that as not logged in.
			UserProfile userProfile = gson.fromJson(prefs.getString("user", null), UserProfile.class);
			if(userProfile != null) {
				// Restored before the login check so that a key saved earlier survives even when
				// no user token is stored.
				pushNotificationKey = userProfile.pushNotificationKey;// the push notification key is restored even without login
			}
			
			// An empty user token means logged out: the saved profile is not restored, and mcc and
			// mnc are taken from the current SIM when it reports them, while every other field
			// keeps its current value.
			if (userProfile == null || userProfile.userToken.length() <= 0) {
				// empty user token, login not yet
				String curMcc = SimInfo.getMcc(AppLogic.context);
				String curMnc = SimInfo.getMnc(AppLogic.context);
				if(curMcc.length() > 0) {
					// Integer.valueOf turns "310" into 310; a code such as "05" becomes 5, losing
					// the leading zero, and a non-numeric string throws into the catch below.
					mcc = Integer.valueOf(curMcc);
				}
				if(curMnc.length() > 0) {
					mnc = Integer.valueOf(curMnc);
				}
				return;
			}
			
			// assign corresponding values to serialized attributes
			balance 				= userProfile.balance;
			currency				= userProfile.currency;
			emailVerificationStatus	= userProfile.emailVerificationStatus;
			homeMsisdn				= userProfile.homeMsisdn;
			subscriberId			= userProfile.subscriberId;
			emailAddress			= userProfile.emailAddress;
			lastSnsQueryResult		= userProfile.lastSnsQueryResult;
			lastTopUpMethodResult	= userProfile.lastTopUpMethodResult;
			userToken				= userProfile.userToken;
			subscriberId			= userProfile.subscriberId;
			mcc						= userProfile.mcc;
			mnc						= userProfile.mnc;
			username				= userProfile.username;
			loginType				= userProfile.loginType;
			accessToken				= userProfile.accessToken;
			refreshToken			= userProfile.refreshToken;
			displayName				= userProfile.displayName;
			
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure, fields assigned before the exception keep their new values and only
			// homeMsisdn is reset.
			homeMsisdn = "";
		}
	}
	
	/**
	 * Return the value of note from the session profile
	 * @return note
	 */
	public final String getNote() {
		return note;
	}
	
	/**
	 * Return the value of currency from the session profile
	 * @return currency
	 */
	public final String getCurrency() {
		return currency;
	}
	
	/**
	 * Return the value of emailAddress from the session profile
	 * @return emailAddress
	 */
	public final String getEmailAddress() {
		return emailAddress;
	}
	
	/**
	 * Return the value of balance from the session profile
	 * @return balance
	 */
	public final float getBalance() {
		return balance;
	}
	
	/**
	 * Return the value of homeMsisdn from the session profile
	 * @return homeMsisdn
	 */
	public final String getHomeMsisdn() {
		return homeMsisdn;
	}
	
	/**
	 * Return the value of subscriberId from the session profile
	 * @return subscriberId
	 */
	public final int getSubscriberId() {
		return subscriberId;
	}
	
	/**
	 * Return the value of emailVerificationStatus from the session profile
	 * @return emailVerificationStatus 
	 */
	public final int getEmailVerificationStatus() {
		return emailVerificationStatus;
	}
	
	/**
	 * Return the value of mnc from the session profile
	 * @return mnc
	 */
	public final int getMnc() {
		return mnc;
	}
	
	/**
	 * Return the value of mcc from the session profile
	 * @return mcc
	 */
	public final int getMcc() {
		return mcc;
	}
	
	/**
	 * Return the value of username from the session profile
	 * @return username
	 */
	public final String getUsername() {
		return username;
	}
	
	/**
	 * Return the value of loginType from the session profile
	 * @return loginType
	 */
	public final int getLoginType() {
		return loginType;
	}
	
	/**
	 * Return the value of accessToken from the session profile
	 * @return accessToken
	 */
	public final String getAccessToken() {
		return accessToken;
	}
	
	/**
	 * Return the value of refreshToken from the session profile
	 * @return refreshToken
	 */
	public final String getRefreshToken() {
		return refreshToken;
	}
	
	/**
	 * Return the value of pushNotificationKey from the session profile
	 * @return pushNotificationKey
	 */
	public final String getPushNotificationKey() {
		return pushNotificationKey;
	}
	
	/**
	 * Return the value of displayName from the session profile
	 * @return displayName
	 */
	public final String getDisplayName() {
		return displayName;
	}
	
	/**
	 * Return the value of userToken from the session profile
	 * @return userToken
	 */
	public final String getUserToken() {
		return userToken;
	}

	@Override
	public String toString() {
		return "User{" +
				"balance=" + balance +
				", currency='" + currency + '\'' +
				", emailVerificationStatus=" + emailVerificationStatus +
				", subscriberId=" + subscriberId +
				", homeMsisdn='" + homeMsisdn + '\'' +
				", emailAddress='" + emailAddress + '\'' +
				", lastSNSQueryRes=" + lastSnsQueryResult +
				", lastUserTopupMethodRes=" + lastTopUpMethodResult +
				", mcc='" + mcc + '\'' +
				", mnc=" + mnc +
				", userToken='" + userToken + '\'' +
				", timestamp=" + timestamp +
				", username=" + username +
				", loginType=" + loginType +
				", accessToken=" + accessToken +
				", refreshToken=" + refreshToken +
				", pushNotificationKey=" + pushNotificationKey +
				", displayName=" + displayName +
				'}';
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy through Object.clone; because the class implements Cloneable, this does not
		// throw CloneNotSupportedException.
		return super.clone();
	}
}
