package com.appbrain.mediation;

import com.appbrain.mediationcore.MediationError;

/**
 * What a banner adapter reports.
 */
public interface BannerLoadListener {
  void onLoaded();

  /**
   * Loading ended without a banner. The error tells why.
   */
  void onFailed(MediationError error);

  void onClicked();
}
