/*
 * Saves a country list. It returns with no change when the list is null; otherwise it clears the
 * country table, and CountrySaveHandler inserts the new rows.
 */
package com.privatro.dmsdk.provider;

import android.content.ContentResolver;

import com.privatro.dmsdk.model.ListCountryResponseObject;

public final class CountrySaver {
	public static void saveCountries(ContentResolver cr, ListCountryResponseObject responseObject) {
		if (responseObject.countries == null)
			return;
		CountrySaveHandler handler = new CountrySaveHandler(cr, cr, responseObject);
		// A null selection deletes every row; the inserts start only when this delete completes.
		handler.startDelete(0, null, CountryColumns.contentUri, null, null);
	}

}
