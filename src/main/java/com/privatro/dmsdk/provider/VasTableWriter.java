package com.privatro.dmsdk.provider;

import android.content.ContentResolver;

import com.privatro.dmsdk.model.ListVASResponseObject;

/**
 * This class provides operations to persist {@link ListVASResponseObject} into the table<br />
 * {@link OperatorColumns#tableName}
 */
public final class VasTableWriter {

    /**
     * Runs the "save" in background thread
     */
    public static void saveVasList(ContentResolver resolver, ListVASResponseObject listOperObj) {

        // A null list leaves the table untouched. An empty list clears it and inserts nothing.
        if (listOperObj.vases == null) return;

        VasInsertHandler _handler = new VasInsertHandler(resolver, resolver, listOperObj);

        //remove all
        _handler.startDelete(0, null, OperatorColumns.CONTENT_URI, null, null);

    }


}
