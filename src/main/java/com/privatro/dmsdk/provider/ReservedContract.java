/*
 * Final class with no members, declaring no URI or columns.
 */
package com.privatro.dmsdk.provider;

public final class ReservedContract {
}
