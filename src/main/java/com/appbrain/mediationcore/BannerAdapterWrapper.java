/*
 * Each call into a banner adapter runs inside a try/catch. Any Throwable is logged at INFO under
 * the "AppBrain" tag with the adapter config and becomes a neutral result, false or nothing, so
 * one failing network adapter cannot break the mediation flow.
 */
package com.appbrain.mediationcore;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.appbrain.mediation.AppBrainBannerAdapter;

final class BannerAdapterWrapper {
	private final AppBrainBannerAdapter adapter;
	private final com.appbrain.model.AdapterConfig config;

	BannerAdapterWrapper(AppBrainBannerAdapter adapter,
	    com.appbrain.model.AdapterConfig config) {
		this.adapter = adapter;
		this.config = config;
	}

	final View getView() {
		return adapter.getView();
	}

	/**
	 * Returns the adapter's own answer, or false when it throws. BannerSession treats false as an
	 * immediate ERROR failure and destroys the adapter.
	 */
	final boolean loadBanner(Context context, String serverParameter,
	    com.appbrain.mediation.BannerLoadListener listener) {
		try {
			return adapter.loadBanner(context, serverParameter, listener);
		} catch (Throwable t) {
			Log.println(Log.INFO, "AppBrain", "Error creating banner: " + config
			    + ", " + t);
			return false;
		}
	}

	final void pause() {
		try {
			adapter.onPause();
		} catch (Throwable t) {
			Log.println(Log.INFO, "AppBrain", "Error pausing banner: " + config
			    + ", " + t);
		}
	}

	final void resume() {
		try {
			adapter.onResume();
		} catch (Throwable t) {
			Log.println(Log.INFO, "AppBrain", "Error resuming banner: " + config
			    + ", " + t);
		}
	}

	final void destroy() {
		try {
			adapter.onDestroy();
		} catch (Throwable t) {
			Log.println(Log.INFO, "AppBrain", "Error destroying banner: " + config
			    + ", " + t);
		}
	}

	@Override
	public final String toString() {
		return config + " adapter (safely wrapped)";
	}
}
