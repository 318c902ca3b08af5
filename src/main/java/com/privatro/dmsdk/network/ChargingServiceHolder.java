/*
 * Lazily builds and caches one IChargingService Retrofit proxy at AppLogic.clientId plus
 * "ChargingService". The endpoint is captured at class initialisation, so clientId must already be
 * set when the holder is first used.
 */
package com.privatro.dmsdk.network;

import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.networkinterface.IChargingService;

public enum ChargingServiceHolder
{
    INSTANCE;
    private static final String chargingEndpoint = AppLogic.clientId + "ChargingService";
    private static IChargingService chargingService = null;

    public static IChargingService getChargingService()
    {
        if(chargingService == null)
        {
            // Created once; later calls reuse it and ignore any later change to clientId.
            chargingService = RestAdapterFactory.createAdapter(AppLogic.clientId, chargingEndpoint).create(IChargingService.class);
        }
        return chargingService;
    }

    private static int chargingFlag = 1;
}
