/*
 * Tracks one network's interstitial through a state machine. The state is null before requestAd,
 * then LOADING, possibly LOADING_TIMEOUT, LOADED, OPENING, OPENED and finally DESTROYED. Adapter
 * callbacks arrive through the InterstitialLoadListener methods and pass through checkState, which
 * logs and ignores events in unexpected states. Valid transitions go to an InterstitialListener.
 * Load and show timeouts run as separate runnables that read state directly.
 */
package com.appbrain.mediationcore;

import android.content.Context;
import android.util.Log;

import com.appbrain.internal.RemoteSettings;
import com.appbrain.util.ThreadUtil;

import java.util.EnumSet;
import java.util.Set;

class InterstitialSession implements com.appbrain.mediation.InterstitialLoadListener {
	static final String TAG = InterstitialSession.class.getSimpleName();
	final InterstitialListener listener;

	private final InterstitialAdapterWrapper wrapper;
	final com.appbrain.model.AdOption ad;
	InterstitialState state;

	private final Context context;

	private final long loadTimeoutMs;

	private final long showTimeoutMs;

	InterstitialSession(Context context, InterstitialAdapterWrapper wrapper, com.appbrain.model.AdOption ad, InterstitialListener listener) {
		this.context = context;
		this.wrapper = wrapper;
		this.ad = ad;
		this.listener = listener;
		// Both timeouts come from remote settings: 5000 ms by default for loading and 3000 ms for
		// showing.
		this.loadTimeoutMs = RemoteSettings.getInstance().getLong("medinloti", 5000);
		this.showTimeoutMs = RemoteSettings.getInstance().getLong("medinshoti", 3000);
	}

	/**
	 * Check if we're in one of the currentStates. If so, return true, otherwise
	 * log an error with the eventName, return false.
	 */
	private boolean checkState(Set<InterstitialState> currentStates, String eventName) {
		ThreadUtil.checkMainThread();
		if (!currentStates.contains(this.state)) {
			Log.d(TAG, ad.getNetworkName() + " interstitial " + eventName + ", but ignoring because of unexpected state: " + this.state);
			return false;
		}
		return true;
	}

	/**
	 * Fail interstitial display.
	 */
	private void failOpen(MediationError error) {
		if (checkState(EnumSet.of(InterstitialState.OPENING), "failed to open: " + error)) {
			destroy();
			listener.onOpenFailed(error);
		}
	}

	final com.appbrain.model.AdOption getAd() {
		return ad;
	}

	/**
	 * Fail interstitial loading.
	 */
	@Override public final void onFailed(MediationError error) {
		// A failure while OPENING counts as an open failure, so it reaches onOpenFailed rather
		// than onLoadFailed.
		if (state == InterstitialState.OPENING) {
			failOpen(error);
			return;
		}
		if (checkState(EnumSet.of(InterstitialState.LOADING, InterstitialState.LOADING_TIMEOUT),
		               "failed to load: " + error)) {
			destroy();
			listener.onLoadFailed(error);
		}
	}

	/**
	 * Request an interstitial ad. Start a loading timeout.
	 */
	final void requestAd(boolean firstPick) {
		// Only a session that has never requested, with state still null, starts a load; later
		// calls do nothing.
		if (this.state != null) {
			return;
		}
		this.state = InterstitialState.LOADING;
		Log.d(TAG, ad.getNetworkName() + " requesting ad, firstPick: " + firstPick);

		String params = AdapterFactory.getServerParameters(ad, firstPick);
		// If the adapter throws, onFailed runs right away while the state is LOADING. The session
		// is destroyed and the listener gets onLoadFailed before requestAd returns, and no timeout
		// is posted.
		if (!this.wrapper.requestAd(this.context, params, this)) {
			onFailed(MediationError.ERROR);
		} else {
			ThreadUtil.postDelayed(new InterstitialLoadTimeout(this), this.loadTimeoutMs);
		}
	}

	final InterstitialState getState() {
		return state;
	}

	/**
	 * Show an interstitial ad. Returns true if showing is successful.
	 */
	final boolean show() {
		if (this.state != InterstitialState.LOADED) {
			return false;
		}
		// The state moves to OPENING before the adapter is called, so callbacks fired during show,
		// such as onOpened, pass their state check.
		this.state = InterstitialState.OPENING;
		Log.d(TAG, ad.getNetworkName() + " showing interstitial");
		if (!wrapper.show()) {
			failOpen(MediationError.ERROR);
			return false;
		}
		ThreadUtil.postDelayed(new InterstitialShowTimeout(this), showTimeoutMs);
		return true;
	}

	/**
	 * Interstitial has loaded.
	 */
	@Override public final void onLoaded() {
		// LOADING_TIMEOUT is accepted, so the listener can hear onLoaded after it has already
		// heard a TIMEOUT failure for this session.
		if (checkState(EnumSet.of(InterstitialState.LOADING, InterstitialState.LOADING_TIMEOUT),
		               "loaded")) {
			this.state = InterstitialState.LOADED;
			listener.onLoaded();
		}
	}

	/**
	 * The impression for the interstitial is registered.
	 */
	@Override public final void onOpened() {
		if (checkState(EnumSet.of(InterstitialState.OPENING),
		               "opened")) {
			this.state = InterstitialState.OPENED;
			listener.onOpened();
		}
	}

	/**
	 * The interstitial has been closed.
	 */
	@Override public final void onClosed() {
		if (checkState(EnumSet.of(InterstitialState.OPENING, InterstitialState.OPENED),
		               "closed")) {
			destroy();
			listener.onClosed();
		}
	}

	/**
	 * The interstitial has been clicked.
	 */
	@Override public final void onClicked() {
		if (this.state == InterstitialState.OPENING) {
			// A click means the interstitial has been opened.
			this.state = InterstitialState.OPENED;
		}
		if (checkState(EnumSet.of(InterstitialState.OPENED),
		               "clicked")) {
			this.listener.onClicked();
		}
	}

	/**
	 * Destroys the adapter logic if any.
	 */
	final void destroy() {
		// The adapter is destroyed only once, even when destroy is reached from several paths,
		// such as onFailed and then a manager-wide destroy.
		if (state == InterstitialState.DESTROYED) {
			return;
		}
		Log.d(TAG, ad.getNetworkName() + " destroying");
		this.state = InterstitialState.DESTROYED;
		wrapper.destroy();
	}
}
