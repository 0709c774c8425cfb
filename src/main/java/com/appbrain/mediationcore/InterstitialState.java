package com.appbrain.mediationcore;

/**
 * States in lifecycle order; a session starts with a null state until requestAd sets LOADING.
 */
enum InterstitialState {
	/** Loading the interstitial. */
	LOADING,
	/** Loading has timed out, but may still finish. */
	LOADING_TIMEOUT,
	/** Interstitial has loaded. */
	LOADED,
	/** Interstitial is being shown. */
	OPENING,
	/** Impression has been registered. */
	OPENED,
	/** Interstitial has been destroyed. */
	DESTROYED
}
