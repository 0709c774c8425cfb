package com.appbrain.mediationcore;

/**
 * The states of a {@link BannerRequest}.
 */
final class BannerRequestState {
	/**
	 * The four values must stay distinct, since states are compared as ints.
	 */
	static final int LOADING = 0;
	static final int TIMED_OUT = 1;
	static final int LOADED = 2;
	static final int DESTROYED = 3;

	private BannerRequestState() {
	}
}
