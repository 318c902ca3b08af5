/*
 * Empty class with a public no-argument constructor and no fields or methods.
 */
package com.privatro.datamall.data;

public final class DbContract {
    public DbContract() {
    }
}
