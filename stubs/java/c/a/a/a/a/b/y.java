// Stand-in for Fabric's IdManager.DeviceIdentifierType, named as the project's files name it.
package c.a.a.a.a.b;

/**
 * The kinds of device identifier in x.g().
 */
public enum y {
    ANDROID_ID,
    ANDROID_ADVERTISING_ID,
    FONT_TOKEN
}
