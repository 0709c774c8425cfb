package com.appbrain.internal;

/**
 * The colours of a text layout.
 */
final class AdStyle {
  /**
   * Android colour ints, as from android.graphics.Color.
   */
  final int background;
  final int titleColor;
  final int textColor;

  AdStyle(int background, int titleColor, int textColor) {
    this.background = background;
    this.titleColor = titleColor;
    this.textColor = textColor;
  }
}
