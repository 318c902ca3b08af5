package com.privatro.dmsdk.callback;

/**
 * A listener that could relay progress of tasks to the client.
 *
 */
public interface ProgressListener {
    /**
     * Gets invoked with a progress value.
     *
     * @param progressInPercentage The progress.
     */
    void onProgress(int progressInPercentage);
}
