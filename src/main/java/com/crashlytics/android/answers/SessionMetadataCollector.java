/*
 * Builds a SessionEventMetadata snapshot from the IdManager, the context and the version pair
 * given at construction. Each getMetadata call reads the device identifiers and the ad-tracking
 * flag again, so their values can differ from call to call.
 */
package com.crashlytics.android.answers;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

final class SessionMetadataCollector {
    private final Context context;
    private final io.fabric.sdk.android.services.common.IdManager idManager;
    /**
     * The version code and name are kept as strings and passed unchanged into every metadata
     * object.
     */
    private final String versionCode;
    private final String versionName;

    public SessionMetadataCollector(Context context, io.fabric.sdk.android.services.common.IdManager deviceInfo, String appVersionCode, String appVersionName) {
        this.context = context;
        this.idManager = deviceInfo;
        this.versionCode = appVersionCode;
        this.versionName = appVersionName;
    }

    public final SessionEventMetadata getMetadata() {
        // One map read supplies three ids; any key absent from the map gives null.
        Map<io.fabric.sdk.android.services.common.IdManager.DeviceIdentifierType, String> deviceIdentifiers = this.idManager.getDeviceIdentifiers();
        String deviceModel = this.idManager.c();
        String osVersion = this.idManager.b();
        String androidId = deviceIdentifiers.get(io.fabric.sdk.android.services.common.IdManager.DeviceIdentifierType.ANDROID_ID);
        String advertisingId = deviceIdentifiers.get(io.fabric.sdk.android.services.common.IdManager.DeviceIdentifierType.ANDROID_ADVERTISING_ID);
        // Kept as a Boolean and passed on without unboxing, so a null value does not throw here.
        Boolean limitAdTracking = this.idManager.isLimitAdTrackingEnabled();
        String fontToken = deviceIdentifiers.get(io.fabric.sdk.android.services.common.IdManager.DeviceIdentifierType.FONT_TOKEN);
        String buildId = io.fabric.sdk.android.services.common.k.k(this.context);
        io.fabric.sdk.android.services.common.IdManager info = this.idManager;
        // Joined with "/": values x and y give "x/y".
        String platformVersion = info.d() + "/" + info.e();
        String installerPackageName = this.idManager.f();
        // A new random session id on every call, so each SessionEventMetadata built here differs.
        String sessionId = UUID.randomUUID().toString();
        // The argument order differs from the order the values were gathered: deviceModel, then
        // sessionId, then osVersion.
        return new SessionEventMetadata(deviceModel, sessionId, osVersion, androidId, advertisingId, limitAdTracking, fontToken, buildId, platformVersion, installerPackageName, this.versionCode, this.versionName);
    }
}
