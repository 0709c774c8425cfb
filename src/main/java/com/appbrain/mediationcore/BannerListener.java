/*
 * Receives load, failure and click events from one banner request and routes them into the owning
 * BannerSession. Each event is dropped unless the request is still in a state that expects it, so
 * callbacks after cancellation or destruction have no effect. A successful load makes this request
 * the shown banner and schedules the session refresh.
 */
package com.appbrain.mediationcore;

import android.util.Log;

import com.appbrain.util.ThreadUtil;

final class BannerListener implements com.appbrain.mediation.BannerLoadListener {
	private BannerSession session;
	private BannerRequest bannerRequest;
	private com.appbrain.model.AdOption ad;

	BannerListener(BannerSession session, BannerRequest bannerRequest, com.appbrain.model.AdOption ad) {
		this.session = session;
		this.bannerRequest = bannerRequest;
		this.ad = ad;
	}
	
	@Override
	public final void onLoaded() {
		ThreadUtil.checkMainThread();
		// TIMED_OUT is accepted here, so a slow network whose timeout already moved the waterfall
		// on can still supply the banner.
		if (bannerRequest.state != BannerRequestState.LOADING
		    && bannerRequest.state != BannerRequestState.TIMED_OUT) {
			return;
		}
		Log.d(BannerSession.TAG, ad.getNetworkName() + " banner loaded successfully.");
		bannerRequest.state = BannerRequestState.LOADED;
		// Runs after the state is set to LOADED, so cancelLoading skips this request and does not
		// destroy the adapter that is about to be shown.
		session.cancelLoading();

		MediationStats stats = MediationStats.getInstance(session.context);
		stats.reportLoaded(session.placementKey, ad.getNetworkId());
		stats.reportShown(session.placementKey);
		stats.reportImpression(session.placementKey, ad.getNetworkId());

		session.banner = bannerRequest.adapter;
		session.listener.onBannerChanged(session.banner.getView());

		// Schedule refresh.
		Log.d(BannerSession.TAG, "Scheduling refresh in " + session.refreshIntervalMs / 1000.0D + " secs.");
		ThreadUtil.postDelayed(session.refreshRunnable, session.refreshIntervalMs);
	}
	
	@Override
	public final void onFailed(MediationError error) {
		ThreadUtil.checkMainThread();
		if (bannerRequest.state != BannerRequestState.LOADING
		    && bannerRequest.state != BannerRequestState.TIMED_OUT) {
			return;
		}
		bannerRequest.adapter.destroy();
		bannerRequest.state = BannerRequestState.DESTROYED;
		// Only NO_FILL clears firstPick, so later picks get non-first-pick server parameters;
		// other errors leave it as it is.
		if (error == MediationError.NO_FILL) {
			session.firstPick = false;
		}
		session.onLoadFailed(ad, error);
	}

	@Override
	public final void onClicked() {
		ThreadUtil.checkMainThread();
		if (bannerRequest.state != BannerRequestState.LOADED) {
			return;
		}
		Log.d(BannerSession.TAG, ad.getNetworkName() + " banner clicked.");
		MediationStats.getInstance(session.context).reportClick(session.placementKey);
		session.listener.onClicked();
	}
}
