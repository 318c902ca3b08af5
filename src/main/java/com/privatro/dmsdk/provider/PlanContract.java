/*
 * Holds the content URI for the plans table, built from the provider's authority and the
 * plans_table path.
 */
package com.privatro.dmsdk.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class PlanContract implements BaseColumns {
	

	public static final Uri contentUri = Uri.parse(String.format("content://%s/%s", new Object[] { SDKContentProvider.authority, "plans_table" }));
}
