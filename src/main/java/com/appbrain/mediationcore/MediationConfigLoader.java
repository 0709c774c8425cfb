package com.appbrain.mediationcore;

import android.content.Context;

import com.appbrain.AdSlot;
import com.appbrain.internal.AdService;
import com.appbrain.internal.SdkInitializer;
import com.appbrain.util.Callback;

/**
 * Finds the waterfall of a slot and ad type in the latest update.
 */
final class MediationConfigLoader {
	private static final MediationConfigLoader instance = new MediationConfigLoader();

	static MediationConfigLoader getInstance() {
		return instance;
	}

	/**
	 * The callback gets the waterfall, or null when there is none, on the main thread.
	 */
	final void loadWaterfall(final AdSlot slot, final com.appbrain.common.AdType type,
	    final com.appbrain.util.ResultCallback callback) {
		Context context = SdkInitializer.getInstance().getContext();
		AdService.getInstance(context).fetchUpdateAsync(context, new Callback() {
			// result may be null. The loop then finds nothing, and the callback gets null.
			@Override public void onResult(Object result) {
				com.appbrain.proto.UpdateResponse update = (com.appbrain.proto.UpdateResponse)result;
				com.appbrain.model.Waterfall found = null;
				// Stops at the first waterfall matching both the slot and the type. Later matches
				// are ignored.
				for (int i = 0; update != null && found == null && i < update.getWaterfallCount(); i++) {
					com.appbrain.model.Waterfall waterfall = update.getWaterfall(i);
					if (waterfall.getSlot() == slot && waterfall.getAdType() == type) {
						found = waterfall;
					}
				}
				callback.onResult(found);
			}
		});
	}
}
