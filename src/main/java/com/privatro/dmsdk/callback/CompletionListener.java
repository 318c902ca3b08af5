package com.privatro.dmsdk.callback;

/**
 * A generic callback to use while waiting for a "completion" status to be sent.
 *
 */
public interface CompletionListener {

    /**
     * Callback after a complete operation.
     *
     * @param statusCode The completion status.
     */
    void onCompletion(int statusCode);
}
