/*
 * Runnable that, when run, calls onDataFetchFinished on the AppLogic it was given.
 */
package com.privatro.dmsdk.callback;

final class PrefetchRunnable implements Runnable {

	private AppLogic cache;

	PrefetchRunnable(AppLogic dataPrefetcher) {
		cache = dataPrefetcher;
	}

	@Override
	public final void run() {
		cache.onDataFetchFinished();
	}
}
