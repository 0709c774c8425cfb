package com.appbrain.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.appbrain.util.Dimension;
import com.appbrain.util.ImageUrlUtil;

import java.util.List;

/**
 * Class to hold the contents of the AdView (including setting the size of the
 * view).
 */
public final class AdView extends AdViewBase {
  final Context context;
  final AdInfo adInfo;
  final AdController callback;
  private final boolean forced;
  private final int adType;
  private final int slot;
  private final AdLayout adSize;
  private final String tag;

  AdView(Context context, int adType, int slot, AdLayout adSize, AdController callback,
      AdInfo adInfo, boolean forced, String tag) {
    this.context = context;
    this.adType = adType;
    this.slot = slot;
    this.adSize = adSize;
    this.callback = callback;
    this.adInfo = adInfo;
    this.forced = forced;
    this.tag = tag;
  }

  @Override
  public final AdViewResult createView(int width, int height) {
    // A forced layout skips the size check and always uses the configured type and layout.
    int fitResult = this.forced ? FitResult.FIT : checkFit(width, height);
    int adType;
    AdLayout adSize;
    switch (fitResult) {
      default:
        // All is ok.
        adType = this.adType;
        adSize = this.adSize;
        break;
      case FitResult.FALLBACK:
        // Fall back to an image ad.
        adType = 7;
        adSize = AdLayouts.fallbackLayout;
        break;
      case FitResult.NONE:
        // The ad is not shown.
        return null;
    }
    // The slot indexes AdLayouts.styles, so it must be in range for that array.
    AdStyle style = AdLayouts.styles[slot];
    // Packs the ad type and slot, for example type 3 and slot 2 give 3 * 1000 + 4096 + 2 = 7098.
    SpotBuilder spotBuilder = new SpotBuilder().setType(adType * 1000 + 4096 + slot);
    // The options id and encoded tag are added only when the controller has options.
    if (callback.getOptions() != null) {
      spotBuilder.setOptionsId(callback.getOptions().getId());
      spotBuilder.setTag(TagEncoder.encode(tag));
    }
    final String spot = adInfo.spotPrefix + spotBuilder.toString();
    AdClickListener clickListener =
        new AdClickListener(this, spot);
    AdContent content =
        new AdContent(adInfo.title, adInfo.text, adInfo.iconUrl, clickListener, spot);
    String imageUrl =
        ImageUrlUtil.scale(adInfo.imageUrl, height, Dimension.HEIGHT);
    if (imageUrl.startsWith("/")) {
      // Relative image paths are resolved against the first ad server.
      List<String> hosts =
          ServerClient.parseHosts(RemoteConfig.getInstance().getValue("adserver",
              ServerDefaults.AD_SERVER.toString()));
      // Needs at least one parsed host.
      imageUrl = hosts.get(0) + imageUrl;
    }
    AdViewRequest request = new AdViewRequest(content, imageUrl, style, width, height);
    View view = adSize.createView(context, request);
    return new AdViewResult(view, spot);
  }

  /**
   * FIT when the layout fits the size; FALLBACK when only the image layout
   * does and the ad has an image; else NONE.
   */
  final int checkFit(int width, int height) {
    if (adSize.fits(width, height)) {
      return FitResult.FIT;
    }
    // The fallback layout needs an image, so it is tried only when the ad has one.
    if (!TextUtils.isEmpty(adInfo.imageUrl) && AdLayouts.fallbackLayout.fits(width, height)) {
      return FitResult.FALLBACK;
    }
    return FitResult.NONE;
  }
}
