package com.privatro.dmsdk.callback;

/**
 * Callback for a failed operation.
 *
 */
public interface ErrorCodeHandler {
    /**
     * The callback when an operation has failed.
     *
     * @param error The error code.
     */
    void onFailure(int error);
}
