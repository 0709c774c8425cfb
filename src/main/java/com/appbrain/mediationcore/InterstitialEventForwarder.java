/*
 * Connects one InterstitialSession to its InterstitialManager. Each event is reported to
 * MediationStats under the manager's placement key and this option's network id. It is then passed
 * to the manager's listener or used to advance the waterfall. A load failure picks and requests
 * the next option with the same loop InterstitialConfigCallback uses. A failed open and a close
 * destroy the whole manager.
 */
package com.appbrain.mediationcore;

import android.util.Log;

import com.appbrain.util.ThreadUtil;

final class InterstitialEventForwarder implements InterstitialListener {
	private InterstitialManager manager;
	private com.appbrain.model.AdOption ad;

	InterstitialEventForwarder(InterstitialManager manager, com.appbrain.model.AdOption ad) {
		this.manager = manager;
		this.ad = ad;
	}

	@Override public final void onLoaded() {
		// hasLoaded is read before onSessionLoaded runs, so the listener hears onLoaded only when
		// no session had loaded before this one.
		boolean wasLoaded = manager.sessions.hasLoaded();
		manager.sessions.onSessionLoaded();
		MediationStats.getInstance(manager.context).reportLoaded(manager.placementKey, ad.getNetworkId());
		if (!wasLoaded) {
			// First successful one.
			manager.listener.onLoaded();
		}
	}

	@Override public final void onLoadFailed(MediationError error) {
		// NO_FILL clears firstPick on the manager, so every later request gets non-first-pick
		// server parameters.
		if (error == MediationError.NO_FILL) {
			manager.firstPick = false;
		}
		MediationStats.getInstance(manager.context).reportLoadFailed(manager.placementKey, ad.getNetworkId(), error);
		while (!manager.sessions.isBusy()) {
			com.appbrain.model.AdOption adOption = manager.waterfall.pickWeighted();
			if (adOption == null) {
				if (manager.sessions.hasTimedOut()) {
					if (!manager.timeoutScheduled) {
						manager.timeoutScheduled = true;
						ThreadUtil.postDelayed(new InterstitialWaterfallTimeout(manager),
								com.appbrain.internal.RemoteSettings.getInstance().getLong("medinwati", 10000));
					}
				} else {
					manager.failAll();
				}
				break;
			}

			Log.d(InterstitialManager.TAG, "Loading interstitial from waterfall for: " + adOption);
			InterstitialAdapterWrapper adapter = AdapterFactory.createInterstitialAdapter(adOption);
			if (adapter != null) {
				InterstitialSession session = new InterstitialSession(manager.context, adapter, adOption,
						new InterstitialEventForwarder(manager, adOption));
				manager.sessions.add(session);
				session.requestAd(manager.firstPick);
				break;
			}
			MediationStats.getInstance(manager.context).reportLoadFailed(manager.placementKey, adOption.getNetworkId(), MediationError.ADAPTER_NOT_FOUND);
		}
	}

	@Override public final void onOpened() {
		MediationStats.getInstance(manager.context).reportImpression(manager.placementKey, ad.getNetworkId());
		manager.listener.onOpened();
	}

	/**
	 * The manager, with all its sessions, is destroyed; the app listener gets no callback for
	 * this.
	 */
	@Override public final void onOpenFailed(MediationError error) {
		MediationStats.getInstance(manager.context).reportShowFailed(manager.placementKey, ad.getNetworkId(), error);
		manager.destroy();
	}

	/**
	 * Only reported: the session stays OPENING and the manager remains active.
	 */
	@Override public final void onShowTimedOut() {
		MediationStats.getInstance(manager.context).reportShowTimeout(manager.placementKey, ad.getNetworkId());
	}

	/**
	 * destroy runs before onClosed reaches the listener, so show already returns false when the
	 * app is notified.
	 */
	@Override public final void onClosed() {
		MediationStats.getInstance(manager.context).reportClosed(manager.placementKey);
		manager.destroy();
		manager.listener.onClosed();
	}

	@Override public final void onClicked() {
		MediationStats.getInstance(manager.context).reportClick(manager.placementKey);
		manager.listener.onClicked();
	}
}
