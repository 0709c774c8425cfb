/*
 * Handles a tap on an ad view: passes the ad's click URL and a ClickInfo built from the ad and the
 * spot tag to ClickHandler, may open the store page, then notifies the view's controller.
 */
package com.appbrain.internal;

import android.content.Context;
import android.view.View;

/**
 * A click listener for the ad view. Notifies the ads service that it was
 * clicked.
 **/
final class AdClickListener implements View.OnClickListener {
  private AdView adView;
  private String clickTag;

  AdClickListener(AdView adView, String clickTag) {
    this.adView = adView;
    this.clickTag = clickTag;
  }

  @Override
  public final void onClick(View view) {
    Context context = adView.context;
    AdInfo adInfo = adView.adInfo;
    ClickHandler.handleClick(context, adInfo.clickUrl,
        new ClickInfo(adInfo.openStore, adInfo.packageName,
            clickTag, adInfo.campaignId, adInfo.clickData));
    // The store page opens only when the ad asks for it, and the click is always handed to
    // ClickHandler first.
    if (adInfo.openStore) {
      ClickHandler.openStore(context, adInfo.packageName, clickTag,
          adInfo.campaignId);
    }
    adView.callback.onAdClicked();
  }
}
