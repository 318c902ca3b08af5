/*
 * Receives a single integer status code.
 */
package com.privatro.dmsdk.callback2;

public interface StatusListener
{
    void onStatus(int status);
}
