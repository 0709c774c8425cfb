/*
 * Runnable that, unless the session is destroyed, destroys and clears the shown banner, then asks
 * for the slot's banner waterfall again and hands it to a BannerConfigCallback.
 */
package com.appbrain.mediationcore;

/**
 * Replaces the shown banner with a newly loaded one.
 */
final class BannerRefresh implements Runnable {
	private BannerSession session;

	BannerRefresh(BannerSession session) {
		this.session = session;
	}

	@Override public final void run() {
		if (session.destroyed) {
			return;
		}
		session.banner.destroy();
		session.banner = null;
		MediationConfigLoader.getInstance().loadWaterfall(session.adSlot, com.appbrain.common.AdType.BANNER,
		    new BannerConfigCallback(session));
	}
}
