/*
 * Lazily builds and caches one ISMSAuthService Retrofit proxy at AppLogic.clientId plus
 * "SMSAuthService". The endpoint is computed during class initialisation, so clientId must be set
 * before the holder is first referenced.
 */
package com.privatro.dmsdk.network;

import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.networkinterface.ISMSAuthService;

public enum SmsAuthServiceHolder
{
    INSTANCE;
    private static final String SIMPLE_NAME;
    private static final String smsAuthEndpoint = AppLogic.clientId + "SMSAuthService";
    private static ISMSAuthService smsAuthService = null;
    static {
        SIMPLE_NAME = SmsAuthServiceHolder.class.getSimpleName();
    }
    public static ISMSAuthService getSmsAuthService()
    {
        if(smsAuthService == null)
        {
            // Created on the first call only; every later call returns this proxy.
            smsAuthService = RestAdapterFactory.createAdapter(AppLogic.clientId,smsAuthEndpoint).create(ISMSAuthService.class);
        }
        return smsAuthService;
    }

    private static int smsAuthFlag = 1;
}
