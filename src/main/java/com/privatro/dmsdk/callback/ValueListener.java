/*
 * Generic callback that receives one result of type T through onValue.
 */
package com.privatro.dmsdk.callback;

public interface ValueListener<T extends Object> {
    public abstract void onValue(T result);
}
