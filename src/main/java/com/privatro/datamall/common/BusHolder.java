package com.privatro.datamall.common;

import com.squareup.a.b_2;

/**
 * Holds one process-wide b_2 instance, created when the class loads.
 */
public final class BusHolder {

    /**
     * Every getBus call returns this same object.
     */
    private static final b_2 bus = new b_2();

    public static b_2 getBus() {
        return bus;
    }
}
