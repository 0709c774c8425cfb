package com.appbrain.util;

import android.webkit.WebView;

/**
 * Prepares web views for HTML ads.
 */
public final class WebViewUtil {
  private WebViewUtil() {
  }

  public static void configure(WebView webView) {
    // Turns JavaScript on for the HTML an ad loads.
    webView.getSettings().setJavaScriptEnabled(true);
  }
}
