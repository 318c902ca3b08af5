/*
 * Posted with a delay by WifiDisableListener; reaches the fragment through that listener to
 * refresh the network status.
 */
package com.privatro.datamall.connectiontest;

/**
 * Refreshes the network status
 */
final class DelayedRefreshRunnable implements Runnable {

    private WifiDisableListener parent;

    DelayedRefreshRunnable(final WifiDisableListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.refreshNetworkStatus();
    }
}
