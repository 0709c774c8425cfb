package com.appbrain.common;

/**
 * The kinds of mediated ads.
 */
public enum AdType {
  /**
   * Sent as the adType of a RequestData.
   */
  BANNER, INTERSTITIAL
}
