/*
 * Callback that receives one int value through onInt.
 */
package com.privatro.dmsdk.callback;

public abstract interface IntListener {
    public abstract void onInt(int value);
}
