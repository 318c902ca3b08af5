/*
 * Runs operations off the caller's thread; it overrides no callback, so results go unobserved.
 */
package com.privatro.dmsdk.provider;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

final class PlanUsageDeleteHandler extends AsyncQueryHandler {

    PlanUsageDeleteHandler(ContentResolver cr) {
        super(cr);
    }


}
