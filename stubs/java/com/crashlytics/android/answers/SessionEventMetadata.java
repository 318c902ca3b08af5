// Stand-in for the Answers kit's SessionEventMetadata.
package com.crashlytics.android.answers;

/**
 * What every event carries about the device and the app, in the order that
 * SessionMetadataCollector passes it.
 */
final class SessionEventMetadata {
    public final String appBundleId;
    public final String executionId;
    public final String installationId;
    public final String androidId;
    public final String advertisingId;
    public final Boolean limitAdTrackingEnabled;
    /** The beta device token; null outside a beta install. */
    public final String betaDeviceToken;
    public final String buildId;
    public final String osVersion;
    public final String deviceModel;
    public final String appVersionCode;
    public final String appVersionName;

    SessionEventMetadata(String appBundleId, String executionId, String installationId, String androidId, String advertisingId, Boolean limitAdTrackingEnabled, String betaDeviceToken, String buildId, String osVersion, String deviceModel, String appVersionCode, String appVersionName) {
        this.appBundleId = appBundleId;
        this.executionId = executionId;
        this.installationId = installationId;
        this.androidId = androidId;
        this.advertisingId = advertisingId;
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        this.betaDeviceToken = betaDeviceToken;
        this.buildId = buildId;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.appVersionCode = appVersionCode;
        this.appVersionName = appVersionName;
    }
}
