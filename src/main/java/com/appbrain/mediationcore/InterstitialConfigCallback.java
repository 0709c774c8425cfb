/*
 * Handles the waterfall config loaded by InterstitialManager.request. A missing or empty config
 * destroys the manager and then calls the listener's onLoaded. Otherwise it records the config id,
 * fills the waterfall and starts the first option whose adapter can be created.
 */
package com.appbrain.mediationcore;

import android.util.Log;

import com.appbrain.internal.RemoteSettings;
import com.appbrain.util.ThreadUtil;

final class InterstitialConfigCallback implements com.appbrain.util.ResultCallback {
	private InterstitialManager manager;

	InterstitialConfigCallback(InterstitialManager manager) {
		this.manager = manager;
	}

	@Override public final void onResult(Object resultObject) {
		com.appbrain.model.Waterfall waterfall = (com.appbrain.model.Waterfall)resultObject;
		if (manager.destroyed) {
			return;
		}
		if (waterfall == null || waterfall.getOptionCount() == 0) {
			Log.d(InterstitialManager.TAG, "No mediation config response: " + manager.adSlot + ", " + waterfall);
			manager.destroy();
			manager.listener.onLoaded();
			return;
		}
		MediationStats.getInstance(manager.context).reportWaterfall(manager.placementKey, waterfall.getConfigId());
		manager.waterfall.setWaterfall(waterfall);

		// The loop only continues past options with no adapter, reporting each as
		// ADAPTER_NOT_FOUND. It stops once a session starts a request, once the session list is
		// busy, or once the waterfall is empty. An empty waterfall with a timed-out session posts
		// one InterstitialWaterfallTimeout after "medinwati" (default 10000 ms); with no timed-out
		// session, failAll runs at once.
		while (!manager.sessions.isBusy()) {
			com.appbrain.model.AdOption adOption = manager.waterfall.pickWeighted();
			if (adOption == null) {
				if (manager.sessions.hasTimedOut()) {
					if (!manager.timeoutScheduled) {
						manager.timeoutScheduled = true;
						ThreadUtil.postDelayed(new InterstitialWaterfallTimeout(manager),
						    RemoteSettings.getInstance().getLong("medinwati", 10000));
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
}
