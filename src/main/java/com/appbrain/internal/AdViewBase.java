package com.appbrain.internal;

/**
 * An ad that can be shown in a view of a given size.
 */
public abstract class AdViewBase {
  /** The view for that size in pixels, or null when the ad can't be shown in it. */
  public abstract AdViewResult createView(int width, int height);
}
