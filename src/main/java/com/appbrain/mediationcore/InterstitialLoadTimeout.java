/*
 * If the session is still LOADING when this runs, it becomes LOADING_TIMEOUT and the listener gets
 * a TIMEOUT failure; a late load can still succeed.
 */
package com.appbrain.mediationcore;

import android.util.Log;

final class InterstitialLoadTimeout implements Runnable {
	private InterstitialSession session;

	InterstitialLoadTimeout(InterstitialSession session) {
		this.session = session;
	}

	@Override public final void run() {
		if (session.state == InterstitialState.LOADING) {
			session.state = InterstitialState.LOADING_TIMEOUT;
			Log.d(InterstitialSession.TAG, session.ad.getNetworkName() + " loading interstitial timed out");
			session.listener.onLoadFailed(MediationError.TIMEOUT);
		}
	}

}
