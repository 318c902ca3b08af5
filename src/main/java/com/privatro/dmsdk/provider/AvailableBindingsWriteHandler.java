/*
 * Runs the second stage of replacing the stored available bindings. When the delete started by
 * AvailableBindingsWriter finishes, onDeleteComplete turns each response entry into a
 * ContentValues row and queues its insert through a new AvailableBindingsInsertHandler. The
 * response object is held from construction until that callback, and its binding list must still
 * be non-null then.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;

import com.privatro.dmsdk.model.SNSAvailableBindings;
import com.privatro.dmsdk.model.SNSListAvailableBindingResponseObject;

final class AvailableBindingsWriteHandler extends AsyncQueryHandler {

	private ContentResolver cr;	
	private SNSListAvailableBindingResponseObject responseObject;
	
	/**
	 * The first resolver drives the delete queued on this handler, and the second is used for the
	 * inserts and the change notification; AvailableBindingsWriter passes the same resolver for
	 * both.
	 */
	AvailableBindingsWriteHandler(ContentResolver cr, ContentResolver cr1, SNSListAvailableBindingResponseObject responseObject) {
		super(cr);
		this.cr = cr1;
		this.responseObject = responseObject;
	}

	@Override
	protected final void onDeleteComplete(int token, Object cookie, int result) {
		
		AvailableBindingsInsertHandler insertHandler = new AvailableBindingsInsertHandler(this, cr);

		
		ContentValues cv;
		for(int i = 0; i < responseObject.snsAvailableBindings.size(); i++){
			cv = new ContentValues();
			SNSAvailableBindings row = responseObject.snsAvailableBindings.get(i);
	
			cv.put(EnterpriseBindingContract.Field.pay_channel_id, row.topupMethodId);
			cv.put(EnterpriseBindingContract.Field.pay_channel_desc, row.topupDescription);
			cv.put(EnterpriseBindingContract.Field.imagepath, row.imageUrl);
			cv.put(EnterpriseBindingContract.Field.enterprise_name, row.providerName);
			// Comma-separated list of the supported currencies, null entries skipped
			String currencies = "";
			if(row.supportedCurrencies.size() > 0) {
				for(int j = 0; j < row.supportedCurrencies.size(); j++){
					if(row.supportedCurrencies.get(j) != null) {
						// The separator goes after every index except the last, so a list of USD
						// and EUR gives "USD,EUR".
						if(j == (row.supportedCurrencies.size() - 1) ) {
							currencies += row.supportedCurrencies.get(j);
						} else {
							currencies += row.supportedCurrencies.get(j) + ",";
						}
					}
				}
			}
			cv.put(EnterpriseBindingContract.Field.currency, currencies);
			cv.put(EnterpriseBindingContract.Field.enterprise_id, row.bindingProvider);
			
			// Token and cookie are unused; each insert runs asynchronously, so rows may be written
			// after this loop has returned.
			insertHandler.startInsert(0, null, EnterpriseContract.CONTENT_URI, cv);
		}
		
		// Observers of the enterprise URI are told to requery once every insert has been queued.
		cr.notifyChange(EnterpriseContract.CONTENT_URI, null);
		
	}
}
