/*
 * Content URI for plans_table, built once at class load from the value
 * CommonUtils.providerAuthority holds at that moment.
 */
package com.privatro.datamall.data;

import android.net.Uri;
import android.provider.BaseColumns;

import com.privatro.datamall.CommonUtils;

public final class PlansTable implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse(String.format("content://%s/%s", new Object[]{CommonUtils.providerAuthority, "plans_table"}));
}
