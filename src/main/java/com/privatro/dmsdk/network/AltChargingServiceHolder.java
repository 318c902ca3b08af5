/*
 * Lazily builds and caches one IChargingService Retrofit proxy whose base is AppLogic.clientSecret
 * rather than clientId. The endpoint string is fixed when the class initialises, so clientSecret
 * must be set before first access.
 */
package com.privatro.dmsdk.network;

import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.networkinterface.IChargingService;

public enum AltChargingServiceHolder
{
    INSTANCE;
    private static final String altChargingEndpoint = AppLogic.clientSecret + "ChargingService";
    private static IChargingService altChargingService = null;

    public static IChargingService getAltChargingService()
    {
        if(altChargingService == null)
        {
            // Built on the first call and reused afterwards; RestAdapterFactory chooses TLS
            // settings from the "https" in the base URL.
            altChargingService = RestAdapterFactory.createAdapter(AppLogic.clientSecret, altChargingEndpoint).create(IChargingService.class);
        }
        return altChargingService;
    }

    private static int altChargingFlag = 1;
}
