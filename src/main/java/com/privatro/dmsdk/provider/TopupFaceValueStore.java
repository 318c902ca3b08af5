/*
 * Starts an asynchronous delete with no selection at the top-up face value URI, through a
 * TopupFaceValueSaver built from the resolver and the response object.
 */
package com.privatro.dmsdk.provider;

import android.content.ContentResolver;

import com.privatro.dmsdk.model.GetTopupFaceValueResponseObject;

public final class TopupFaceValueStore {
				
      public static void clearTopupFaceValues(ContentResolver paramContentResolver, GetTopupFaceValueResponseObject paramGetTopupFaceValueResponseObject)
      {
            // The resolver is passed twice, once as the handler's query resolver and once as its
            // second resolver argument.
            new TopupFaceValueSaver(paramContentResolver, paramGetTopupFaceValueResponseObject, paramContentResolver).startDelete(0, null, TopupFaceColumns.contentUri, null, null);
      }

}
