package com.privatro.dmsdk.callback;

/**
 * Receives alert status codes.
 *
 */
public interface StatusCodeListener {

    /**
     * Called with a status to alert.
     *
     * @param status The status to alert.
     */
    void onAlert(int status);

}
