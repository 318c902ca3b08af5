/*
 * Notified when a network transaction save finishes, or at once when there is nothing to save.
 */
package com.privatro.dmsdk.provider;

public interface TransactionCallback {
    void onComplete();
}
