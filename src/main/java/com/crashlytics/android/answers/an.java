package com.crashlytics.android.answers;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

final class an {
    private final Context a;
    private final io.fabric.sdk.android.services.common.IdManager b;
    private final String c_3;
    private final String d;

    public an(Context context, io.fabric.sdk.android.services.common.IdManager deviceInfo, String appVersionCode, String appVersionName) {
        this.a = context;
        this.b = deviceInfo;
        this.c_3 = appVersionCode;
        this.d = appVersionName;
    }

    public final SessionEventMetadata a() {
        // One map read supplies three ids; any key absent from the map gives null.
        Map<io.fabric.sdk.android.services.common.IdManager.DeviceIdentifierType, String> deviceIdentifiers = this.b.getDeviceIdentifiers();
        String deviceModel = this.b.c();
        String osVersion = this.b.b();
        String androidId = deviceIdentifiers.get(io.fabric.sdk.android.services.common.IdManager.DeviceIdentifierType.ANDROID_ID);
        String advertisingId = deviceIdentifiers.get(io.fabric.sdk.android.services.common.IdManager.DeviceIdentifierType.ANDROID_ADVERTISING_ID);
        Boolean limitAdTracking = this.b.isLimitAdTrackingEnabled();
        String fontToken = deviceIdentifiers.get(io.fabric.sdk.android.services.common.IdManager.DeviceIdentifierType.FONT_TOKEN);
        String buildId = io.fabric.sdk.android.services.common.k.k(this.a);
        io.fabric.sdk.android.services.common.IdManager info = this.b;
        // Joined with "/": values x and y give "x/y".
        String platformVersion = info.d() + "/" + info.e();
        String installerPackageName = this.b.f();
        // A new random session id on every call, so each SessionEventMetadata built here differs.
        String sessionId = UUID.randomUUID().toString();
        return new SessionEventMetadata(deviceModel, sessionId, osVersion, androidId, advertisingId, limitAdTracking, fontToken, buildId, platformVersion, installerPackageName, this.c_3, this.d);
    }
}
