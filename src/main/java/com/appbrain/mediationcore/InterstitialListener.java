/*
 * Events an InterstitialSession passes up after its own state checks.
 */
package com.appbrain.mediationcore;

interface InterstitialListener {
	void onLoaded();
	void onLoadFailed(MediationError error);
	void onOpened();
	void onOpenFailed(MediationError error);
	void onShowTimedOut();
	void onClosed();
	void onClicked();
}
