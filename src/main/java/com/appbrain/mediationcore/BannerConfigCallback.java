package com.appbrain.mediationcore;

final class BannerConfigCallback implements com.appbrain.util.ResultCallback {
	private BannerSession session;

	BannerConfigCallback(BannerSession session) {
		this.session = session;
	}

	/**
	 * A result that arrives after the session has been destroyed is dropped.
	 */
	@Override public final void onResult(Object resultObject) {
		com.appbrain.model.Waterfall waterfall = (com.appbrain.model.Waterfall)resultObject;
		if (session.destroyed) {
			return;
		}
		// Both a missing config and an empty waterfall are reported as no config.
		if (waterfall == null || waterfall.getOptionCount() == 0) {
			BannerSession.class.getSimpleName();
			(new StringBuilder("No mediation config response: ")).append(session.adSlot).append(", ").append(waterfall);
			session.listener.onNoConfig();
			return;
		}
		MediationStats.getInstance(session.context).reportWaterfall(session.placementKey, waterfall.getConfigId());
		session.waterfall.setWaterfall(waterfall);
		session.loadNext();
	}
}
