package com.privatro.dmsdk.callback;

/**
 * A generic callback to use to respond to 1 generic result code.
 *
 */
public interface ResultCodeListener {

    /**
     * Callback to receive the result code.
     *
     * @param rc The result code as {@code int}.
     */
    void onResultCode(int rc);
}
