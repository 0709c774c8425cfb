package com.appbrain.internal;

/**
 * How an ad fits a size.
 */
final class FitResult {
  /**
   * Plain int codes in a class that is never instantiated.
   */
  static final int FIT = 0;
  static final int FALLBACK = 1;
  static final int NONE = 2;

  private FitResult() {
  }
}
