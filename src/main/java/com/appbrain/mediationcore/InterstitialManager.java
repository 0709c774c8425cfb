/*
 * Owns interstitial mediation for one ad slot. request loads the waterfall config;
 * InterstitialConfigCallback and InterstitialEventForwarder then start sessions from it and move
 * to the next option on failure. show takes a loaded session from the list and shows it. Those
 * callbacks change the package-visible state directly: waterfall, sessions, firstPick,
 * timeoutScheduled and destroyed. Once destroy has run, show returns false.
 */
package com.appbrain.mediationcore;

import android.content.Context;
import android.util.Log;

import com.appbrain.AdSlot;
import com.appbrain.internal.ListenerRegistry;
import com.appbrain.internal.RegistrationHandle;

public class InterstitialManager {
	static final String TAG = InterstitialManager.class.getSimpleName();
	final Context context;
	final AdSlot adSlot;
	final InterstitialManagerListener listener;
	final String placementKey;
	final AdWaterfall waterfall = new AdWaterfall();
	/**
	 * Set when the waterfall wait is posted, so a manager schedules only one
	 * InterstitialWaterfallTimeout; it stays set afterwards.
	 */
	boolean timeoutScheduled;
	boolean destroyed;

	/**
	 * List of currently loading interstitial ads.
	 */
	final InterstitialSessionList sessions = new InterstitialSessionList();

	/**
	 * See {@link BannerSession#firstPick}.
	 */
	boolean firstPick = true;
	
	private final RegistrationHandle adRequestHandle;

	private InterstitialManager(Context context, AdSlot adSlot, String placementKey, InterstitialManagerListener listener) {
		this.context = context;
		this.adSlot = adSlot;
		this.placementKey = placementKey;
		this.listener = listener;
		// The lifecycle listener is registered at construction and unregistered through this
		// handle in destroy.
		adRequestHandle = ListenerRegistry.register(context, new InterstitialLifecycleListener(this));
	}

	public static InterstitialManager create(Context context, AdSlot adSlot, InterstitialManagerListener listener) {
		String placementKey = MediationStats.getInstance(context).createKey(adSlot, com.appbrain.common.AdType.INTERSTITIAL);
		return new InterstitialManager(context, adSlot, placementKey, listener);
	}

	/**
	 * The manager is destroyed before onFailed reaches the listener.
	 */
	final void failAll() {
		MediationStats.getInstance(context).reportAllFailed(placementKey);
		destroy();
		listener.onFailed(com.appbrain.AdLoadError.NO_FILL);
	}

	public final void request() {
		Log.d(TAG, "Interstitial request for: " + adSlot);
		MediationConfigLoader.getInstance().loadWaterfall(adSlot, com.appbrain.common.AdType.INTERSTITIAL, new InterstitialConfigCallback(this));
	}

	public final boolean show() {
		if (destroyed) {
			return false;
		}
		InterstitialSession session = sessions.takeLoaded();
		if (session == null) {
			return false;
		}
		// A failed show reports ERROR and destroys the whole manager, so any other loaded sessions
		// are discarded too.
		boolean shown = session.show();
		if (shown) {
			MediationStats.getInstance(context).reportShown(placementKey);
		} else {
			MediationStats.getInstance(context).reportShowFailed(placementKey, session.getAd().getNetworkId(), MediationError.ERROR);
			destroy();
		}
		return shown;
	}

	public final void destroy() {
		if (destroyed) {
			// Repeated calls stop here, so sessions are destroyed and the listener unregistered
			// only once.
			return;
		}
		destroyed = true;
		sessions.destroyAll();
		ListenerRegistry.unregister(adRequestHandle);
	}
}
