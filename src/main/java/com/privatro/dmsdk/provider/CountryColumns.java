/*
 * Holds the content URI of the country table, built from SDKContentProvider's authority and the
 * path country_table.
 */
package com.privatro.dmsdk.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class CountryColumns implements BaseColumns {

	public static final Uri contentUri = Uri.parse(String.format("content://%s/%s", SDKContentProvider.authority, "country_table"));
}
