package com.privatro.dmsdk.callback;

/**
 * A callback to be sent when there's only a single error code to send.
 *
 */
public interface ErrorCodeNotifier {
    /**
     * Notifies a single error code to the recipient.
     * @param errorCode The error code to notify.
     */
    void onCode(int errorCode);
}
