package com.privatro.dmsdk.callback;

/**
 * Receives a status code.
 *
 */
public interface ErrorCodeConsumer {
    /**
     * Processes the status code provided.
     *
     * @param errorCode The error code.
     */
    void onStatus(int errorCode);
}
