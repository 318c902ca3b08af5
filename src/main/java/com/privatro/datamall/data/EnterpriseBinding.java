/*
 * Reads each row of the enterprise binding table as an account id and enterprise id pair. An empty
 * table returns null rather than an empty list, so callers must check for null.
 */
package com.privatro.datamall.data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public final class EnterpriseBinding {

    public String accountId;
    public String enterpriseId;

    public static ArrayList<EnterpriseBinding> getEnterpriseBindings(Context context) {
        ArrayList arrayList = new ArrayList();
        Cursor query = context.getContentResolver()
                .query(EnterpriseBindingTable.CONTENT_URI, null, null, null, null);
        // The cursor is closed on both the empty and the filled path before returning.
        if (!query.moveToFirst()) {
            query.close();
            return null;
        }
        do {
            EnterpriseBinding enterpriseBinding = new EnterpriseBinding();
            enterpriseBinding.enterpriseId = query
                    .getString(query.getColumnIndexOrThrow("enterpriseid"));
            enterpriseBinding.accountId = query
                    .getString(query.getColumnIndexOrThrow("accountID"));
            arrayList.add(enterpriseBinding);
        } while (query.moveToNext());
        query.close();
        return arrayList;
    }
}
