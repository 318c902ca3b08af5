package com.privatro.dmsdk.callback;

/**
 * Protocol for receiving error codes.
 *
 */
public interface ErrorCodeReceiver {

    /**
     * Gets invoked with an error code.
     *
     * @param errorCode The error code.
     */
    void onError(int errorCode);
}
