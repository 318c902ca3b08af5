/*
 * Plain data holder pairing a name with a long value.
 */
package com.privatro.datamall.data;

public final class Amount {

    public long value;
    public String name;

    public Amount() {
    }
}
