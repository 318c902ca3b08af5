/*
 * Holder whose static identity method returns its int argument unchanged.
 */
package com.privatro.dmsdk.callback;

public final class IdentityHolder {
    private static int defaultId = 1;

    public static int identity(int value) {
        return value;
    }

    protected IdentityHolder() {
    }

}
