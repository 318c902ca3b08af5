/*
 * Lazily builds and caches one ISNSBinding Retrofit proxy at AppLogic.clientId plus "SNSBinding".
 * The endpoint is captured at class initialisation, so clientId must be set before first use.
 */
package com.privatro.dmsdk.network;

import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.networkinterface.ISNSBinding;

public enum SnsBindingServiceHolder
{
    INSTANCE;
    private static final String snsBindingEndpoint = AppLogic.clientId  + "SNSBinding";
    private static ISNSBinding snsBindingService = null;

    public static ISNSBinding getSnsBindingService()
    {
        if(snsBindingService == null)
        {
            // Built once and reused, so later changes to clientId have no effect on it.
            snsBindingService = RestAdapterFactory.createAdapter(AppLogic.clientId, snsBindingEndpoint).create(ISNSBinding.class);
        }
        return snsBindingService;
    }

    private static int snsBindingFlag = 1;
}
