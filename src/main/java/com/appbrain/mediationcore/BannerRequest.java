package com.appbrain.mediationcore;

/**
 * Tracks one banner load attempt; it starts in LOADING.
 */
final class BannerRequest {
	int state = BannerRequestState.LOADING;
	final BannerAdapterWrapper adapter;
	
	private BannerRequest(BannerAdapterWrapper adapter) {
		this.adapter = adapter;
	}

	BannerRequest(BannerAdapterWrapper adapter, byte unused) {
		this(adapter);
	}
}
