package com.privatro.dmsdk.provider;

import android.content.ContentResolver;

import com.privatro.dmsdk.model.ListTopupMethodResponseObject;

/**
 * This class provides operations to persist {@link ListTopupMethodResponseObject} into the table<br />
 * {@link PaymentChannelColumns#tableName}
 */
public final class TopupMethodTableWriter {

	public static void saveTopupMethods(ContentResolver resolver, ListTopupMethodResponseObject listPaychannelsObj) {

        // A null list leaves the table untouched. An empty list clears it and inserts nothing.
        if (listPaychannelsObj.topupMethods == null) return;

		TopupMethodInsertHandler _handler = new TopupMethodInsertHandler(resolver, resolver, listPaychannelsObj);

		//remove all
		_handler.startDelete(0, null, PaymentChannelColumns.CONTENT_URI, null, null);

	}

}
