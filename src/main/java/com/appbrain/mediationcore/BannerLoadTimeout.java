/*
 * Fires after the load timeout. A request still LOADING becomes TIMED_OUT and the session moves to
 * the next option, while the adapter stays alive and may still deliver.
 */
package com.appbrain.mediationcore;

final class BannerLoadTimeout implements Runnable {
	private BannerSession session;
	private BannerRequest bannerRequest;
	private com.appbrain.model.AdOption ad;

	BannerLoadTimeout(BannerSession session, BannerRequest bannerRequest, com.appbrain.model.AdOption ad) {
		this.session = session;
		this.bannerRequest = bannerRequest;
		this.ad = ad;
	}

	@Override public final void run() {
		if (bannerRequest.state == BannerRequestState.LOADING) {
			bannerRequest.state = BannerRequestState.TIMED_OUT;
			session.onLoadFailed(ad, MediationError.TIMEOUT);
		}
	}

}
