/*
 * Declares the daily usage table's content URI, built from the SDKContentProvider authority.
 */
package com.privatro.dmsdk.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class DailyUsageContract implements BaseColumns {

	public static final Uri CONTENT_URI = Uri.parse(String.format("content://%s/%s", SDKContentProvider.authority, "dailyusage_table"));
}
