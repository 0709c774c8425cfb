/*
 * Turns an ad response that carries HTML into a WebAdView. The HTML is loaded into a configured
 * WebView with a JavaScript bridge, and "&html=1" is appended to the spot. A null response, or one
 * without HTML, gives the delegate null.
 */
package com.appbrain.internal;

import android.content.Context;
import android.webkit.WebView;

import com.appbrain.proto.AdResponse;
import com.appbrain.util.Callback;
import com.appbrain.util.WebViewUtil;

/**
 * Wrapper around a callback, to turn the ads into WebAdViews
 */
final class WebAdCallback implements Callback {
  private Callback delegate;
  private Context context;

  WebAdCallback(Callback delegate, Context context) {
    this.delegate = delegate;
    this.context = context;
  }

  @Override
  public final void onResult(Object ad) {
    WebAdView adView = null;
    AdResponse adResponse = (AdResponse) ad;
    if (adResponse != null && adResponse.hasHtml()) {
      WebView webView = new WebView(context);
      WebViewUtil.configure(webView);
      webView.addJavascriptInterface(new JsBridge(context, false, null, null), "applift_sdk");
      webView.loadData(adResponse.getHtml(), "text/html", "UTF-8");
      String adSpot = adResponse.getSpot() + "&html=1";
      adView = new WebAdView(webView, adSpot);
    }
    // The delegate is called once per result, with null when no WebView was built.
    delegate.onResult(adView);
  }
}
