/*
 * Content URI for enterprise_table, built once at class load from CommonUtils.providerAuthority;
 * Enterprise.getEnterprises reads it.
 */
package com.privatro.datamall.data;

import android.net.Uri;
import android.provider.BaseColumns;

import com.privatro.datamall.CommonUtils;

public final class EnterpriseTable implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse(String.format("content://%s/%s", new Object[]{CommonUtils.providerAuthority, "enterprise_table"}));
}
