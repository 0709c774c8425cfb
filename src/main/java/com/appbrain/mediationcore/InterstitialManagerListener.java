package com.appbrain.mediationcore;

/**
 * What an {@link InterstitialManager} tells the app.
 */
public interface InterstitialManagerListener {
	void onLoaded();

	/**
	 * The error is the app-facing AdLoadError, not a MediationError.
	 */
	void onFailed(com.appbrain.AdLoadError error);

	void onOpened();

	void onClosed();

	void onClicked();
}
