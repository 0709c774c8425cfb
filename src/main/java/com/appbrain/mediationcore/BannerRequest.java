/*
 * Pairs one banner adapter with its load state, which starts at LOADING.
 */
package com.appbrain.mediationcore;

final class BannerRequest {
	int state = BannerRequestState.LOADING;
	final BannerAdapterWrapper adapter;
	
	BannerRequest(BannerAdapterWrapper adapter) {
		this.adapter = adapter;
	}
}
