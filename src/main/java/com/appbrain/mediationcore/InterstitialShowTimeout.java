/*
 * If the session is still OPENING when this runs, the timeout is logged and reported through
 * onShowTimedOut; the state is left unchanged.
 */
package com.appbrain.mediationcore;

import android.util.Log;

final class InterstitialShowTimeout implements Runnable {
	private InterstitialSession session;

	InterstitialShowTimeout(InterstitialSession session) {
		this.session = session;
	}

	@Override public final void run() {
		if (session.state == InterstitialState.OPENING) {
			Log.d(InterstitialSession.TAG, session.ad.getNetworkName() + " showing interstitial timed out");
			session.listener.onShowTimedOut();
		}
	}

}
