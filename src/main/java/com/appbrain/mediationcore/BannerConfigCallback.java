/*
 * Handles the waterfall config for a BannerSession. If the session was destroyed it does nothing.
 * A missing or empty config goes to the listener as onNoConfig. Otherwise it records the config
 * id, fills the session waterfall and starts the first load through loadNext.
 */
package com.appbrain.mediationcore;

import android.util.Log;

final class BannerConfigCallback implements com.appbrain.util.ResultCallback {
	private BannerSession session;

	BannerConfigCallback(BannerSession session) {
		this.session = session;
	}

	@Override public final void onResult(Object resultObject) {
		com.appbrain.model.Waterfall waterfall = (com.appbrain.model.Waterfall)resultObject;
		if (session.destroyed) {
			return;
		}
		if (waterfall == null || waterfall.getOptionCount() == 0) {
			Log.d(BannerSession.TAG, "No mediation config response: " + session.adSlot + ", " + waterfall);
			session.listener.onNoConfig();
			return;
		}
		MediationStats.getInstance(session.context).reportWaterfall(session.placementKey, waterfall.getConfigId());
		session.waterfall.setWaterfall(waterfall);
		session.loadNext();
	}
}
