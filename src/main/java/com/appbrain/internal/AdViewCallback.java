/*
 * Turns an ad response into an AdView before passing it on. It picks a campaign, then chooses a
 * layout: the controller's forced layout, or the controller's layout type checked against whether
 * the ad has an image. It then picks a style slot. The delegate gets the view, or null when there
 * is no response, no ads or no selected campaign.
 */
package com.appbrain.internal;

import android.content.Context;
import android.text.TextUtils;

import com.appbrain.proto.AdResponse;
import com.appbrain.util.Callback;

/**
 * Wrapper around a call back that returns ads, to convert them to
 * AdViews
 **/
final class AdViewCallback implements Callback {
  private Callback delegate;
  private Context context;
  private AdController owner;
  private String tag;

  AdViewCallback(Callback delegate, Context context, AdController owner, String tag) {
    this.delegate = delegate;
    this.context = context;
    this.owner = owner;
    this.tag = tag;
  }

  @Override
  public final void onResult(Object ad) {
    AdView adView = null;
    AdResponse adResponse = (AdResponse) ad;
    if (adResponse != null && adResponse.getAdCount() != 0) {
      int campaignIndex =
          CampaignSelector.getInstance().select(context, adResponse);
      // A negative index means no campaign was chosen, so adView stays null.
      if (campaignIndex >= 0) {
        AdInfo adInfo = new AdInfo(adResponse, campaignIndex);

        AdLayout adSize = owner.getForcedLayout();
        boolean forced = adSize != null;
        int adType;
        if (adSize != null) {
          adType = 10;
        } else {
          adType = owner.getLayoutType();
          boolean hasImage = !TextUtils.isEmpty(adInfo.imageUrl);
          // Types outside 0 to 3, or an image-requiring type for an ad with an empty imageUrl,
          // fall back to the default type. For example, 5 or -1 become
          // AdLayouts.defaultType(hasImage).
          if (adType < 0 || adType >= 4
              || (!hasImage && AdLayouts.requiresImage(adType))) {
            adType = AdLayouts.defaultType(hasImage);
          }
          adSize = AdLayouts.get(adType);
        }
        int slot = 0;
        // The controller's style applies only to layouts that have styles; otherwise slot 0 is
        // used.
        if (adSize.hasStyles()) {
          slot = owner.getStyle();
        }

        adView = new AdView(context, adType, slot, adSize, owner, adInfo, forced, tag);
      }
    }
    delegate.onResult(adView);
  }
}
