/*
 * Contract for the message table: its table name and the content URI built from the provider's
 * authority.
 */
package com.privatro.dmsdk.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class MessageColumns implements BaseColumns {
    public static final String tableName = "message_table";


    public static final Uri CONTENT_URI = Uri.parse(String.format("content://%s/%s", SDKContentProvider.authority, tableName));


}
