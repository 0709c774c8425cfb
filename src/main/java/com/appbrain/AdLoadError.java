package com.appbrain;

/**
 * Why no ad was loaded.
 */
public enum AdLoadError {
  /**
   * No ad was available for the request.
   */
  NO_FILL
}
