package com.appbrain.util;

/**
 * Asks the image server for an image scaled to the size it is shown at.
 */
public final class ImageUrlUtil {
  private ImageUrlUtil() {
  }

  /** The URL of the image scaled to size along the dimension; empty without an image. */
  public static String scale(String url, int size, Dimension dimension) {
    // Null and empty both give an empty URL, never a bare size parameter.
    if (url == null || url.isEmpty()) {
      return "";
    }
    // Uses '&' when a query exists, else '?': "/img/new.png" at height 30 gives
    // "/img/new.png?h=30".
    return url + (url.indexOf('?') < 0 ? '?' : '&') + (dimension == Dimension.HEIGHT ? "h=" : "w=")
        + size;
  }
}
