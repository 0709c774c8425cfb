/*
 * Runs banner mediation for one ad slot. create starts a config load, BannerConfigCallback fills
 * the waterfall, and loadNext picks weighted options one by one, creating and loading an adapter
 * for each. Listener and timeout callbacks feed results back through onLoadFailed into loadNext,
 * so loadNext never starts a pick while another request is LOADING. Timed-out requests stay in
 * loadingBanners and may still succeed. The first successful load becomes banner and cancels the
 * rest; an exhausted waterfall with no timed-out request ends in failAll.
 */
package com.appbrain.mediationcore;

import android.content.Context;
import android.util.Log;

import com.appbrain.AdSlot;
import com.appbrain.internal.RemoteSettings;
import com.appbrain.util.ThreadUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BannerSession {
	static final String TAG = BannerSession.class.getSimpleName();

	final Context context;
	final AdSlot adSlot;
	final BannerSessionListener listener;
	final String placementKey;
	final AdWaterfall waterfall = new AdWaterfall();
	final long refreshIntervalMs;
	private final long loadTimeoutMs;

	/**
	 * The list of all banners that are currently being loaded (all except the
	 * current one).
	 */
	private final List<BannerRequest> loadingBanners = new ArrayList<BannerRequest>();

	/**
	 * The banner that is currently shown or null if none.
	 */
	BannerAdapterWrapper banner;
	/**
	 * Set by destroy; BannerConfigCallback checks it so a config that arrives later does not start
	 * loading.
	 */
	boolean destroyed;

	/**
	 *  True if the current banner is the first pick from the waterfall, and
	 *  will be set to false when any waterfall item fails to load with {@link MediationError#NO_FILL}.
	 *  If the banner fails to load for other reasons, it remains true.
	 */
	boolean firstPick = true;

	/**
	 * Indicates whether the wait for timed-out requests has been scheduled; cleared when it ends.
	 */
	boolean loadScheduled;

	final Runnable refreshRunnable = new BannerRefresh(this);

	private BannerSession(Context context, AdSlot adSlot,
	    String placementKey, BannerSessionListener listener) {
		this.context = context;
		this.adSlot = adSlot;
		this.placementKey = placementKey;
		this.listener = listener;
		// Both intervals are read once from remote settings: 5000 ms by default for the load
		// timeout and 60000 ms for refresh.
		loadTimeoutMs = RemoteSettings.getInstance().getLong("medbaloti", 5000);
		refreshIntervalMs = RemoteSettings.getInstance().getLong("medbarefti", 60000);
	}

	public static BannerSession create(Context context, AdSlot adSlot, BannerSessionListener listener) {
		String placementKey = MediationStats.getInstance(context).createKey(adSlot, com.appbrain.common.AdType.BANNER);
		BannerSession session = new BannerSession(context, adSlot, placementKey,
		    listener);
		MediationConfigLoader.getInstance().loadWaterfall(session.adSlot, com.appbrain.common.AdType.BANNER,
		    new BannerConfigCallback(session));
		return session;
	}

	/**
	 * Shared path for timeouts, adapter errors and missing adapters: report the failure, then try
	 * the next option.
	 */
	final void onLoadFailed(com.appbrain.model.AdOption adOption, MediationError error) {
		Log.d(TAG, adOption.getNetworkName() + " banner failed to load: " + error);
		MediationStats.getInstance(context).reportLoadFailed(placementKey,
				adOption.getNetworkId(), error);
		loadNext();
	}

	final void loadNext() {
		if (banner != null) {
			Log.d(TAG, "Loaded banner found, not loading new one: " + banner);
			return;
		}
		// A request still LOADING blocks a new pick; TIMED_OUT and DESTROYED requests do not.
		for (Iterator<BannerRequest> it = loadingBanners.iterator(); it.hasNext();) {
			BannerRequest request = it.next();
			if (request.state == BannerRequestState.LOADING) {
				Log.d(TAG, "Loading banner found, not loading new one: " + request.adapter);
				return;
			}
		}

		// Try from the waterfall.
		final com.appbrain.model.AdOption adOption = waterfall.pickWeighted();
		// With the waterfall empty and a timed-out request pending, it waits once for the
		// "medbawati" delay (default 5000 ms). loadScheduled keeps repeated calls from posting
		// more than one wait.
		if (adOption == null) {
			if (hasTimedOutRequest()) {
				// Some request timed out and may still load, wait for it.
				if (!loadScheduled) {
					loadScheduled = true;
					long loadDelay = RemoteSettings.getInstance().getLong("medbawati", 5000);
					ThreadUtil.postDelayed(new BannerWaitTimeout(this), loadDelay);
				}
			} else {
				// All requests have failed.
				failAll();
			}
			return;
		}
		Log.d(TAG, "Creating adapter for ad option: " + adOption);
		final BannerAdapterWrapper adapter = AdapterFactory.createBannerAdapter(adOption);
		// onLoadFailed calls back into loadNext, so several options without an adapter are skipped
		// in one call chain.
		if (adapter == null) {
			onLoadFailed(adOption, MediationError.ADAPTER_NOT_FOUND);
			return;
		}

		String params = AdapterFactory.getServerParameters(adOption, firstPick);
		Log.d(TAG, "Loading banner, first pick: " + firstPick + ", server params: " + params);
		final BannerRequest request = new BannerRequest(adapter);
		loadingBanners.add(request);
		BannerListener bannerEventCallback = new BannerListener(this, request, adOption);
		// A false result, which includes the adapter throwing, marks the request DESTROYED before
		// moving on, so any later callback from it is ignored.
		if (!adapter.loadBanner(context, params, bannerEventCallback)) {
			request.adapter.destroy();
			request.state = BannerRequestState.DESTROYED;
			onLoadFailed(adOption, MediationError.ERROR);
			return;
		}

		// Posted only after a load has started; if the request has already left LOADING, the
		// timeout has no effect.
		ThreadUtil.postDelayed(new BannerLoadTimeout(this, request, adOption), loadTimeoutMs);
	}

	private boolean hasTimedOutRequest() {
		for (Iterator<BannerRequest> iter = loadingBanners.iterator(); iter.hasNext();) {
			BannerRequest request = iter.next();
			if (request.state == BannerRequestState.TIMED_OUT) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Passing null tells the listener there is no banner to show.
	 */
	final void failAll() {
		MediationStats.getInstance(context).reportAllFailed(placementKey);
		listener.onBannerChanged(null);
	}

	/**
	 * Destroys requests still LOADING or TIMED_OUT; requests in other states are only dropped from
	 * the list.
	 */
	final void cancelLoading() {
		for (Iterator<BannerRequest> it = loadingBanners.iterator(); it.hasNext();) {
			BannerRequest request = it.next();
			if (request.state == BannerRequestState.LOADING
			    || request.state == BannerRequestState.TIMED_OUT) {
				Log.d(TAG, "Cancelling loading banner: " + request.adapter);
				request.adapter.destroy();
				request.state = BannerRequestState.DESTROYED;
			}
		}
		loadingBanners.clear();
	}
	
	public final boolean isShowing() {
		return banner != null;
	}
	
	public final void pause() {
		if (banner != null) {
			Log.d(TAG, "Pausing banner: " + banner);
			banner.pause();
		}
	}
	
	public final void resume() {
		if (banner != null) {
			Log.d(TAG, "Resuming banner: " + banner);
			banner.resume();
		}
	}
	
	/**
	 * Reports a close only if a banner was shown; pending requests are cancelled either way.
	 */
	public final void destroy() {
		if (banner != null) {
			Log.d(TAG, "Destroying banner: " + banner);
			banner.destroy();
			MediationStats.getInstance(context).reportClosed(placementKey);
		}
		cancelLoading();
		destroyed = true;
	}
}
