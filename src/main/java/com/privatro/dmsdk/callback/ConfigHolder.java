/*
 * Mutable holder of an int code, which starts at 101, and three strings that start empty.
 */
package com.privatro.dmsdk.callback;

public final class ConfigHolder {
    private static int defaultValue = 101;

    public int code = ConfigHolder.defaultValue;

    public String name = "";

    public String value = "";

    public String label = "";
}
