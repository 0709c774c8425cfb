/*
 * Exposes click to the JavaScript of an HTML ad; each call records and follows the click with
 * campaign 0 and no click data.
 */
package com.appbrain.internal;

import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * The object that an HTML ad calls.
 */
final class JsBridge {
  private final Context context;
  private final boolean openStore;
  private final String packageName;
  private final String tag;

  JsBridge(Context context, boolean openStore, String packageName, String tag) {
    this.context = context;
    this.openStore = openStore;
    this.packageName = packageName;
    this.tag = tag;
  }

  @JavascriptInterface
  public void click(String clickUrl) {
    // When openStore is true, handleClick skips the click URL, so the store page opened next is
    // the only page shown. When it is false, only the click URL opens.
    ClickHandler.handleClick(context, clickUrl,
        new ClickInfo(openStore, packageName, tag, 0, null));
    if (openStore) {
      ClickHandler.openStore(context, packageName, tag, 0);
    }
  }
}
