package com.privatro.dmsdk.callback;

/**
 * Final sink for the error code given.
 *
 */
public interface ErrorCodeSink {

    /**
     * Final sink for the error code.
     *
     * @param errorCode The error code to use.
     */
    void onDone(int errorCode);
}
