/*
 * Refills the payment channel table with the top-up methods from a list response, as the second
 * step after a table-wide delete started on this handler. Its callback runs on the Looper thread
 * that created the handler. Once the delete completes, each method becomes one row inserted
 * through a separate row handler, and observers of the table URI are notified after all inserts
 * are queued.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;

import com.privatro.dmsdk.model.ListTopupMethodResponseObject;

final class TopupMethodInsertHandler extends AsyncQueryHandler {

	private ListTopupMethodResponseObject responseObject;
	private ContentResolver resolver;

	TopupMethodInsertHandler(ContentResolver cr, ContentResolver resolver, ListTopupMethodResponseObject obj) {
		super(cr);
		this.resolver = resolver;
		this.responseObject = obj;
	}

	@Override
	protected final void onDeleteComplete(int token, Object cookie, int result) {

		// One row handler queues every insert; its completion callbacks are not overridden, so
		// insert results are not checked.
		TopupMethodRowInsertHandler handler = new TopupMethodRowInsertHandler(TopupMethodInsertHandler.this, resolver);
		for (int i = 0; i < responseObject.topupMethods.size(); i++) {
			ContentValues _cv = new ContentValues();
			_cv.put(PaymentChannelColumns.topupMethodId, responseObject.topupMethods.get(i).topupMethodId);
			_cv.put(PaymentChannelColumns.topupDescription, responseObject.topupMethods.get(i).topupDescription);

			// Joins the non-null supported currencies with commas, e.g. [A, B] gives "A,B"; an
			// empty list stores an empty string.
			String _countries = "";
            if(responseObject.topupMethods.get(i).supportedCurrencies.size() >0) {
                for(int j=0;j<responseObject.topupMethods.get(i).supportedCurrencies.size();j++) {

                    if (responseObject.topupMethods.get(i).supportedCurrencies.get(j) != null) {
                        if (j == responseObject.topupMethods.get(i).supportedCurrencies.size() - 1) {
                            _countries += responseObject.topupMethods.get(i).supportedCurrencies.get(j) ;
                        } else {
                            _countries += responseObject.topupMethods.get(i).supportedCurrencies.get(j) + ",";

                        }
                    }
                }
            }

			_cv.put(PaymentChannelColumns.supportedCurrencies, _countries);
			_cv.put(PaymentChannelColumns.isDefault, responseObject.topupMethods.get(i).isDefault);
			// The bindingProvider value is stored in the enterpriseId column.
			_cv.put(PaymentChannelColumns.enterpriseId, responseObject.topupMethods.get(i).bindingProvider);

			handler.startInsert(0, null, PaymentChannelColumns.CONTENT_URI, _cv);
		}

		resolver.notifyChange(PaymentChannelColumns.CONTENT_URI, null);

	}

}
