package com.appbrain.mediationcore;

final class InterstitialLoadTimeout implements Runnable {
	private InterstitialSession session;

	InterstitialLoadTimeout(InterstitialSession session) {
		this.session = session;
	}

	@Override public final void run() {
		// After a timeout the state is LOADING_TIMEOUT, and a later onLoaded is still accepted.
		if (session.state == InterstitialState.LOADING) {
			session.state = InterstitialState.LOADING_TIMEOUT;
			InterstitialSession.class.getSimpleName();
			(new StringBuilder()).append(session.ad.getNetworkName()).append(" loading interstitial timed out");
			session.listener.onLoadFailed(MediationError.TIMEOUT);
		}
	}

}
