/*
 * Receives a result code together with a ConfigHolder model.
 */
package com.privatro.dmsdk.callback;

public interface ModelResultCallback {
    void onResult(int code, ConfigHolder model);
}
