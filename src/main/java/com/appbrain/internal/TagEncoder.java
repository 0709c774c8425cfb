package com.appbrain.internal;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Puts the app's tag into a URL.
 */
final class TagEncoder {
  private TagEncoder() {
  }

  static String encode(String tag) {
    // A null tag gives the same result as an empty one.
    return URLEncoder.encode(tag == null ? "" : tag, StandardCharsets.UTF_8);
  }
}
