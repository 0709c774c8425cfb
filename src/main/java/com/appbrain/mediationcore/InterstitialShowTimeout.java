package com.appbrain.mediationcore;

final class InterstitialShowTimeout implements Runnable {
	private InterstitialSession session;

	InterstitialShowTimeout(InterstitialSession session) {
		this.session = session;
	}

	@Override public final void run() {
		// Fires only if no open, close or failure has moved the state on from OPENING.
		if (session.state == InterstitialState.OPENING) {
			InterstitialSession.class.getSimpleName();
			(new StringBuilder()).append(session.ad.getNetworkName()).append(" showing interstitial timed out");
			session.listener.onShowTimedOut();
		}
	}

}
