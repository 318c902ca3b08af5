package com.privatro.dmsdk.network;

import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.networkinterface.IPlanServices;

/**
 * Lazily builds and caches one IPlanServices Retrofit proxy at AppLogic.clientId plus
 * "PlanService". The endpoint is captured when the class initialises, so clientId must be set
 * beforehand.
 */
public enum PlanServiceHolder
{
    INSTANCE;
    private static final String planEndpoint = AppLogic.clientId + "PlanService";
    private static IPlanServices planService = null;

    public static IPlanServices getPlanService()
    {
        if(planService == null)
        {
            planService = RestAdapterFactory.createAdapter(AppLogic.clientId, planEndpoint).create(IPlanServices.class);
        }
        return planService;
    }

    private static int planFlag = 1;
}
