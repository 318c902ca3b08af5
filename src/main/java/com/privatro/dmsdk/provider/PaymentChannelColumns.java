/*
 * Contract for the payment channel table: its table name, column names and content URI under the
 * provider's authority.
 */
package com.privatro.dmsdk.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * This class defines the contract for Table {@link PaymentChannelColumns#tableName}
 */
public final class PaymentChannelColumns implements BaseColumns {
	public static final String tableName = "paymentchannel_table";

	public static final String topupMethodId = "paychannelid";
	public static final String topupDescription = "paychanneldesc";
	public static final String isDefault = "isdefault";
	/**
	 * Stores the supported currencies as one comma-joined string.
	 */
	public static final String supportedCurrencies = "supportcurrency";
	public static final String enterpriseId = "enterpriseId";

	/**
	 * Built once when the class loads, from the authority current then.
	 */
	public static final Uri CONTENT_URI = Uri.parse(String.format("content://%s/%s", SDKContentProvider.authority, tableName));

}
