/*
 * Builds a changed copy of the signed-in user's profile and writes it back to the session and to
 * app preferences. The no-argument constructor takes a shallow clone of the profile held in
 * AuthController's session, so setters change only the copy until save() is called. The other
 * constructor edits the given object itself. Setters return the editor so calls can be chained,
 * and save() comes last: it copies the edited fields onto the live session object, stamps the time
 * and stores the result as JSON.
 */
package com.privatro.dmsdk.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.AuthController;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Editor for UserProfile information
 */
@SuppressWarnings("unused")
public final class UserEditor {
	/**
	 * The profile that all getters and setters read and write; it stays null if the clone in the
	 * no-argument constructor throws.
	 */
	private UserProfile profile = null;
	private String pending = null;

	/**
	 * Constructor, edits a copy of the current session
	 */
	public UserEditor() {
		try {
			// Object.clone copies fields one level deep, so the two result lists are shared with
			// the session object, while primitive fields become independent copies.
			profile = (UserProfile) AuthController.getInstance().getSession().clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Constructor
	 */
	public UserEditor(UserProfile src) {
		// No copy is taken here: setters change src directly, so if src is the session object
		// itself, edits are visible before save().
		profile = src;
	}

	/**
	 * Get current profile
	 */
	public final UserProfile getProfile() {
		return profile;
	}

	/**
	 * Setter for balance
	 */
	public final UserEditor setBalance(float balance) {
		profile.balance = balance;
		return this;
	}

	/**
	 * Setter for emailVerificationStatus
	 */
	public final UserEditor setEmailVerificationStatus(int emailVerificationStatus) {
		profile.emailVerificationStatus = emailVerificationStatus;
		return this;
	}

	/**
	 * Setter for currency
	 */
	public final UserEditor setCurrency(String cur) {
		// A null currency leaves the current value in place, unlike the other string setters,
		// which store null as given.
		profile.currency = (cur != null) ? cur : profile.currency;
		return this;
	}

	/**
	 * Setter for subscriberId
	 */
	public final UserEditor setSubscriberId(int subscriberId) {
		profile.subscriberId = subscriberId;
		return this;
	}

	/**
	 * Setter for userToken
	 */
	public final UserEditor setUserToken(String userToken) {
		profile.userToken = userToken;
		return this;
	}

	/**
	 * Getter for emailAddress
	 */
	public final String getEmailAddress() {
		return profile.emailAddress;
	}

	/**
	 * Setter for mcc
	 */
	public final UserEditor setMcc(int mcc) {
		profile.mcc = mcc;
		return this;
	}

	/**
	 * Setter for emailAddress
	 */
	public final UserEditor setEmailAddress(String emailAddress) {
		profile.emailAddress = emailAddress;
		return this;
	}

	/**
	 * Getter for homeMsisdn
	 */
	public final String getHomeMsisdn() {
		return profile.homeMsisdn;
	}

	/**
	 * Setter for homeMsisdn
	 */
	public final UserEditor setHomeMsisdn(String homeMsisdn) {
		profile.homeMsisdn = homeMsisdn;
		return this;
	}

	/**
	 * Setter for mnc
	 */
	public final UserEditor setMnc(int mnc) {
		profile.mnc = mnc;
		return this;
	}

	/**
	 * Getter for note
	 */
	public final String getNote() {
		return profile.note;
	}

	/**
	 * Setter for note
	 */
	public final UserEditor setNote(String note) {
		profile.note = note;
		return this;
	}

	/**
	 * Getter for currency
	 */
	public final String getCurrency() {
		return profile.currency;
	}

	/**
	 * Setter for loginType
	 */
	public final UserEditor setLoginType(int loginType) {
		profile.loginType = loginType;
		return this;
	}

	/**
	 * Getter for mcc
	 */
	public final int getMcc() {
		return profile.mcc;
	}

	/**
	 * Setter for username
	 */
	public final UserEditor setUsername(String username) {
		profile.username = username;
		return this;
	}

	/**
	 * Getter for mnc
	 */
	public final int getMnc() {
		return profile.mnc;
	}

	/**
	 * Setter for accessToken
	 */
	public final UserEditor setAccessToken(String accessToken) {
		profile.accessToken = accessToken;
		return this;
	}

	/**
	 * Getter for loginType
	 */
	public final int getLoginType() {
		return profile.loginType;
	}

	/**
	 * Setter for refreshToken
	 */
	public final UserEditor setRefreshToken(String refreshToken) {
		profile.refreshToken = refreshToken;
		return this;
	}

	/**
	 * Getter for accessToken
	 */
	public final String getAccessToken() {
		return profile.accessToken;
	}

	/**
	 * Getter for refreshToken
	 */
	public final String getRefreshToken() {
		return profile.refreshToken;
	}

	/**
	 * Setter for pushNotificationKey
	 */
	public final UserEditor setPushNotificationKey(String pushNotificationKey) {
		profile.pushNotificationKey = pushNotificationKey;
		return this;
	}

	/**
	 * Getter for pushNotificationKey
	 */
	public final String getPushNotificationKey() {
		return profile.pushNotificationKey;
	}

	/**
	 * Setter for displayName
	 */
	public final UserEditor setDisplayName(String displayName) {
		profile.displayName = displayName;
		return this;
	}

	/**
	 * Replace the saved session currently with this edited user instance
	 *
	 * @return UserProfile new session
	 */
	public final UserProfile save() {
		// Fields are copied onto the existing session object rather than replacing it, so any code
		// already holding the session reference sees the new values.
		UserProfile user = AuthController.getInstance().getSession();
		user.note						= profile.note;
		user.lastSnsQueryResult			= profile.lastSnsQueryResult;
		user.lastTopUpMethodResult		= profile.lastTopUpMethodResult;
		user.balance					= profile.balance;
		user.currency					= profile.currency;
		user.emailVerificationStatus	= profile.emailVerificationStatus;
		user.homeMsisdn					= profile.homeMsisdn;
		user.emailAddress				= profile.emailAddress;
		user.userToken					= profile.userToken;
		user.subscriberId				= profile.subscriberId;
		user.mcc						= profile.mcc;
		user.mnc						= profile.mnc;
		// Seconds since the epoch, not milliseconds; timestamp is always set here and never taken
		// from the edited copy.
		user.timestamp					= System.currentTimeMillis() / 1000;
		user.loginType					= profile.loginType;
		user.username					= profile.username;
		user.accessToken				= profile.accessToken;
		user.refreshToken				= profile.refreshToken;
		user.pushNotificationKey		= profile.pushNotificationKey;
		user.displayName				= profile.displayName;
		
		// Only fields marked @Expose are written, so note is kept on the session in memory but is
		// not saved; the preference file and key match those read by
		// UserProfile.loadFromPreferences.
		Gson	gson 	= new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		SharedPreferences.Editor editor = AppLogic.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE).edit();
		editor.putString("user", gson.toJson(user));
		// commit writes synchronously before returning, so a load that follows reads the new JSON.
		editor.commit();

		return user;
	}
}
