/*
 * Runs after the wait for an exhausted waterfall; unless the manager is destroyed or some session
 * has loaded, it fails all.
 */
package com.appbrain.mediationcore;

final class InterstitialWaterfallTimeout implements Runnable {
	private InterstitialManager manager;

	InterstitialWaterfallTimeout(InterstitialManager manager) {
		this.manager = manager;
	}

	@Override public final void run() {
		if (manager.destroyed || manager.sessions.hasLoaded()) {
			return;
		}
		manager.failAll();
	}
}
