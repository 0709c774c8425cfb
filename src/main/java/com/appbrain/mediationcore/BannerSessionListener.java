package com.appbrain.mediationcore;

import android.view.View;

/**
 * What a {@link BannerSession} tells the app.
 */
public interface BannerSessionListener {
	/** A new banner is shown, or null when none could be loaded. */
	void onBannerChanged(View banner);

	/** There is no waterfall for the slot. */
	void onNoConfig();

	/**
	 * Called when the user clicks the banner shown.
	 */
	void onClicked();
}
