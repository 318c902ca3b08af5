package com.privatro.dmsdk.callback;

/**
 * The observer interface for any errors that may occur.
 *
 */
public interface ErrorCodeObserver {
    /**
     * Generic method to respond to any errors that may occur with a specific error code.
     *
     * @param errorCode The error code.
     */
    void onReply(int errorCode);
}
