package com.appbrain.mediationcore;

/**
 * Destroys the manager when its activity is destroyed.
 */
final class InterstitialLifecycleListener implements Runnable {
	private InterstitialManager manager;

	InterstitialLifecycleListener(InterstitialManager manager) {
		this.manager = manager;
	}

	/**
	 * Runs when the activity is destroyed. All it does is destroy the manager.
	 */
	@Override public final void run() {
		manager.destroy();
	}
}
