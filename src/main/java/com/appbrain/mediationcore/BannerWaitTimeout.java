package com.appbrain.mediationcore;

/**
 * Ends the wait for timed-out banner requests.
 */
final class BannerWaitTimeout implements Runnable {
	private BannerSession session;

	BannerWaitTimeout(BannerSession session) {
		this.session = session;
	}

	/**
	 * All have failed when nothing loaded while it waited.
	 */
	@Override public final void run() {
		// Cleared in every case, whether or not the session was destroyed or has loaded.
		session.loadScheduled = false;
		if (!session.destroyed && session.banner == null) {
			session.failAll();
		}
	}
}
