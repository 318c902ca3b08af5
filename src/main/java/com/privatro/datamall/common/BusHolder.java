package com.privatro.datamall.common;

import com.squareup.otto.Bus;

/**
 * Holds one process-wide Bus instance, created when the class loads.
 */
public final class BusHolder {

    /**
     * Every getBus call returns this same object.
     */
    private static final Bus bus = new Bus();

    public static Bus getBus() {
        return bus;
    }
}
