package com.privatro.datamall.connectiontest;

/**
 * Refreshes the network status
 */
final class RefreshRunnable implements Runnable {

    private TutorialFragment activity;

    RefreshRunnable(final TutorialFragment activity) {
        this.activity = activity;
    }

    /**
     * Lets a Handler or view post the status refresh for later.
     */
    @Override
    public final void run() {
        activity.refreshNetworkStatus();
    }
}
