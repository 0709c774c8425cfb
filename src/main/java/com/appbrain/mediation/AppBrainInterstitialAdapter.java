package com.appbrain.mediation;

import android.content.Context;

/**
 * An ad network's interstitial, as the mediation drives it.
 */
public interface AppBrainInterstitialAdapter {
  /**
   * Starts loading. The outcome comes through the listener, not a return value.
   */
  void requestInterstitialAd(Context context, String serverParameter,
      InterstitialLoadListener listener);

  /** Shows the loaded interstitial; false when it can't. */
  boolean showInterstitial();

  void onDestroy();
}
