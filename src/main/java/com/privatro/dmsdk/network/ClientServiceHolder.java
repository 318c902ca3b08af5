/*
 * Lazily builds and caches one IClient Retrofit proxy at AppLogic.clientId plus "Client". The
 * endpoint is fixed at class initialisation, so clientId must be set before first access.
 */
package com.privatro.dmsdk.network;

import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.networkinterface.IClient;

public enum ClientServiceHolder
{
    INSTANCE;
    private static final String clientEndpoint = AppLogic.clientId + "Client";
    private static IClient clientService = null;

    public static IClient getClientService()
    {
        if(clientService == null)
        {
            clientService = RestAdapterFactory.createAdapter(AppLogic.clientId, clientEndpoint).create(IClient.class);
        }
        return clientService;
    }

    private static int clientFlag = 1;
}
