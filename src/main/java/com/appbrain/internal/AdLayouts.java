package com.appbrain.internal;

import android.graphics.Color;

/**
 * The house ad layouts: 0 and 1 show text, 2 and 3 an image, each in a small
 * and a large size.
 */
final class AdLayouts {
  /**
   * The array index is the layout type. The order must match the numbers in AdOptions and
   * defaultType.
   */
  private static final AdLayout[] layouts = {
      new AdLayout(150, 40, false), new AdLayout(250, 200, false),
      new AdLayout(150, 40, true), new AdLayout(250, 200, true)};

  /** The image layout an ad falls back to when its own does not fit. */
  static final AdLayout fallbackLayout = new AdLayout(50, 20, true);

  /**
   * The index is the style from AdOptions. 0 is white with dark text; 1 is black with light text.
   */
  static final AdStyle[] styles = {
      new AdStyle(Color.WHITE, Color.BLACK, Color.DKGRAY),
      new AdStyle(Color.BLACK, Color.WHITE, Color.LTGRAY)};

  private AdLayouts() {
  }

  static AdLayout get(int type) {
    // No range check: a type outside 0 to 3, such as -1, throws.
    return layouts[type];
  }

  /** True for the layouts that need the ad's image. */
  static boolean requiresImage(int type) {
    // hasStyles is false exactly for image layouts, so this is true for types 2 and 3.
    return !layouts[type].hasStyles();
  }

  static int defaultType(boolean hasImage) {
    return hasImage ? 2 : 0;
  }
}
