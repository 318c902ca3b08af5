/*
 * Holds the enterprise binding table's content URI and, in Field, the column keys that
 * AvailableBindingsWriteHandler fills for each available binding.
 */
package com.privatro.dmsdk.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class EnterpriseBindingContract implements BaseColumns {

	public static final Uri CONTENT_URI = Uri.parse(String.format("content://%s/%s", SDKContentProvider.authority, "enterprise_binding_table"));
	
    /**
     * Changing any value here changes the key written into every ContentValues built from it.
     */
    static class Field {
		public static final String pay_channel_id = "paychannelid";
		public static final String pay_channel_desc = "paychanneldesc";
        public static final String imagepath = "image";
		public static final String enterprise_name = "enterprisename";	
        /**
         * Holds one string of comma-joined currency codes.
         */
        public static final String currency = "currency";
        public static final String enterprise_id = "enterpriseid";
	}
	
}
