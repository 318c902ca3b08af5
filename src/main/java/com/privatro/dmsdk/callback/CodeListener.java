/*
 * Callback that receives a single int code through onCode.
 */
package com.privatro.dmsdk.callback;

public interface CodeListener {
    public abstract void onCode(int code);
}
