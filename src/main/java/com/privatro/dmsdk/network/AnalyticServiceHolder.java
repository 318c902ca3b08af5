/*
 * Lazily builds and caches one IMarketing Retrofit proxy for the analytic endpoint. The endpoint
 * is AppLogic.clientId with "Analytic" appended, and it is computed when the class initialises, so
 * clientId must be set before the holder is first touched.
 */
package com.privatro.dmsdk.network;

import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.networkinterface.IMarketing;

public enum AnalyticServiceHolder
{
    INSTANCE;
    private static final String SIMPLE_NAME;
    private static final String analyticEndpoint = AppLogic.clientId + "Analytic";
    private static IMarketing analyticService = null;
    static {
        SIMPLE_NAME = AnalyticServiceHolder.class.getSimpleName();
    }
    public static IMarketing getAnalyticService()
    {
        if(analyticService == null)
        {
            // Later calls return this same proxy even if clientId changes, because both the
            // endpoint and the proxy are fixed.
            analyticService = RestAdapterFactory.createAdapter(AppLogic.clientId, analyticEndpoint).create(IMarketing.class);
        }
        return analyticService;
    }

    private static int analyticFlag = 1;
}
