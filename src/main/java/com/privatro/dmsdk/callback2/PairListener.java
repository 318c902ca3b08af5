/*
 * Receives a pairing status with one extra integer whose meaning depends on the caller.
 */
package com.privatro.dmsdk.callback2;

public interface PairListener
{
    void onPair(int status, int extra);
}
