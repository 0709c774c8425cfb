/*
 * Every call into an interstitial adapter is guarded. A Throwable is logged at INFO with the
 * adapter config and becomes false or is ignored, so InterstitialSession can handle it as an
 * ordinary failure.
 */
package com.appbrain.mediationcore;

import android.content.Context;
import android.util.Log;

import com.appbrain.mediation.AppBrainInterstitialAdapter;

/**
 * Wrapper around adapter interface that won't throw exceptions, and logs
 * failures.
 */
final class InterstitialAdapterWrapper {
	private final AppBrainInterstitialAdapter adapter;
	private final com.appbrain.model.AdapterConfig config;

	InterstitialAdapterWrapper(AppBrainInterstitialAdapter adapter,
	    com.appbrain.model.AdapterConfig config) {
		this.adapter = adapter;
		this.config = config;
	}

	final boolean show() {
		try {
			return adapter.showInterstitial();
		} catch (Throwable t) {
			Log.println(Log.INFO, "AppBrain", "Error showing interstitial: "
			    + config + ", " + t);
			return false;
		}
	}

	/**
	 * requestInterstitialAd returns nothing, so true only means the request started without
	 * throwing. The load result arrives later through the listener.
	 */
	final boolean requestAd(Context context, String serverParameter,
	    com.appbrain.mediation.InterstitialLoadListener eventListener) {
		try {
			adapter.requestInterstitialAd(context, serverParameter, eventListener);
			return true;
		} catch (Throwable t) {
			Log.println(Log.INFO, "AppBrain", "Error requesting interstitial: "
			    + config + ", " + t);
			return false;
		}
	}

	final void destroy() {
		try {
			adapter.onDestroy();
		} catch (Throwable t) {
			Log.println(Log.INFO, "AppBrain", "Error destroying interstitial: "
			    + config + ", " + t);
		}
	}
}
