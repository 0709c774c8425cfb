/*
 * Callbacks an interstitial adapter uses to report its load result and the ad's open, close and
 * click.
 */
package com.appbrain.mediation;

import com.appbrain.mediationcore.MediationError;

/**
 * What an interstitial adapter reports.
 */
public interface InterstitialLoadListener {
  void onLoaded();

  void onFailed(MediationError error);

  void onOpened();

  void onClosed();

  void onClicked();
}
