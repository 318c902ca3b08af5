/*
 * Holds the content URI of the message table, built from the shared provider authority, plus the
 * names inherited from BaseColumns.
 */
package com.privatro.datamall.data;

import android.net.Uri;
import android.provider.BaseColumns;

import com.privatro.datamall.CommonUtils;

/**
 * Contract for the message table
 */
public final class MessageContract implements BaseColumns {

    public static final Uri CONTENT_URI = Uri.parse(String.format("content://%s/%s", CommonUtils.providerAuthority, "message_table"));

}
