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
        // On mobile data the test then asks the server for the IP class; its answer ends the test.
        TutorialFragment.requestIpClass(activity);
    }
}
