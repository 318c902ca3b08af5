package com.privatro.datamall.data;

import android.net.Uri;
import android.provider.BaseColumns;

import com.privatro.datamall.CommonUtils;

public final class OperatorContract implements BaseColumns {
    /**
     * Fixed at class load from the provider authority and the table name.
     */
    public static final Uri CONTENT_URI = Uri.parse(String.format("content://%s/%s", CommonUtils.providerAuthority, "operators_table"));
}
