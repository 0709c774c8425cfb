package com.appbrain.mediationcore;

import com.appbrain.mediation.AppBrainBannerAdapter;
import com.appbrain.mediation.AppBrainInterstitialAdapter;

/**
 * Creates the adapters that ad options name.
 */
final class AdapterFactory {
	private AdapterFactory() {
	}

	/**
	 * The option's banner adapter, or null when it can't be created.
	 */
	static BannerAdapterWrapper createBannerAdapter(com.appbrain.model.AdOption option) {
		com.appbrain.model.AdapterConfig config = option.getAdapterConfig();
		Object adapter = create(config.getBannerClass());
		// A class that loads but isn't a banner adapter also gives null.
		return adapter instanceof AppBrainBannerAdapter
		    ? new BannerAdapterWrapper((AppBrainBannerAdapter)adapter, config) : null;
	}

	/**
	 * The option's interstitial adapter, or null when it can't be created.
	 */
	static InterstitialAdapterWrapper createInterstitialAdapter(com.appbrain.model.AdOption option) {
		com.appbrain.model.AdapterConfig config = option.getAdapterConfig();
		Object adapter = create(config.getInterstitialClass());
		// A class that loads but isn't an interstitial adapter also gives null.
		return adapter instanceof AppBrainInterstitialAdapter
		    ? new InterstitialAdapterWrapper((AppBrainInterstitialAdapter)adapter, config) : null;
	}

	private static Object create(String className) {
		// Every failure gives null: a missing class, no no-argument constructor, or a throwing
		// constructor. Errors are caught too.
		try {
			return Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (Throwable t) {
			return null;
		}
	}

	static String getServerParameters(com.appbrain.model.AdOption option, boolean firstPick) {
		// A first pick uses its own parameters.
		return firstPick ? option.getFirstPickServerParameters() : option.getServerParameters();
	}
}
