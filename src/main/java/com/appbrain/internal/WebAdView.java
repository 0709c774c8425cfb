/*
 * Ad view holding a ready WebView and its spot. createView returns that same result for any
 * nonzero size and null when either dimension is zero.
 */
package com.appbrain.internal;

import android.webkit.WebView;

/**
 * An adview that's based on a WebView.
 */
public final class WebAdView extends AdViewBase {
  private final AdViewResult content;

  WebAdView(WebView webView, String adSpot) {
    content = new AdViewResult(webView, adSpot);
  }

  @Override
  public final AdViewResult createView(int width, int height) {
    return width == 0 || height == 0 ? null : content;
  }
}
