/*
 * Defines the COS table's content URI and the two column keys that CosWriteHandler writes for each
 * CosObject.
 */
package com.privatro.dmsdk.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ListCosContract implements BaseColumns {

public static final Uri CONTENT_URI = Uri.parse(String.format("content://%s/%s", SDKContentProvider.authority, "list_cos_table"));
	
	
    static class Field {
		public static final String cos = "cos";
        public static final String des = "description";
	}
	
}
