package com.privatro.dmsdk;

/**
 * Holds the global default timeout value.
 */
public final class DefaultTimeouts {

    /** The default timeout value. */
    public static int timeoutMillis = 30000;
}
