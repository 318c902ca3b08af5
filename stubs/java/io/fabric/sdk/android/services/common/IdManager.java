// Stand-in for Fabric's IdManager (io.fabric.sdk.android.services.common).
package io.fabric.sdk.android.services.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the device and app identifiers from Android. There is no advertising service here, so
 * the advertising id, the font token and the ad-tracking setting are unknown.
 */
public class IdManager {
    private final Context context;

    public IdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The OS version. */
    public String b() {
        return Build.VERSION.RELEASE;
    }

    /** The device model. */
    public String c() {
        return Build.MODEL;
    }

    /** The first part of the platform version: the OS release. */
    public String d() {
        return Build.VERSION.RELEASE;
    }

    /** The second part of the platform version: the OS build. */
    public String e() {
        return Build.VERSION.INCREMENTAL;
    }

    /** The package that installed the app, or null. */
    public String f() {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    /** getDeviceIdentifiers(): the identifiers that are known. */
    public Map<DeviceIdentifierType, String> getDeviceIdentifiers() {
        Map<DeviceIdentifierType, String> ids = new EnumMap<DeviceIdentifierType, String>(DeviceIdentifierType.class);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null) {
            ids.put(DeviceIdentifierType.ANDROID_ID, androidId);
        }
        return ids;
    }

    /** isLimitAdTrackingEnabled(): unknown without an advertising service. */
    public Boolean isLimitAdTrackingEnabled() {
        return null;
    }

    /**
     * The kinds of device identifier in getDeviceIdentifiers().
     */
    public enum DeviceIdentifierType {
        ANDROID_ID,
        ANDROID_ADVERTISING_ID,
        FONT_TOKEN
    }
}
