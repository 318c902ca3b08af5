/*
 * Declares the enterprise table's content URI, which AvailableBindingsWriter clears and
 * AvailableBindingsWriteHandler refills.
 */
package com.privatro.dmsdk.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class EnterpriseContract implements BaseColumns {

	public static final Uri CONTENT_URI = Uri.parse(String.format("content://%s/%s", SDKContentProvider.authority, "enterprise_table"));
	
}
