package com.appbrain.util;

/**
 * The side of an image that a size applies to.
 */
public enum Dimension {
  /**
   * HEIGHT gives an "h=" size parameter and WIDTH a "w=" one in ImageUrlUtil.
   */
  WIDTH, HEIGHT
}
