/*
 * Copies the fields of one ad out of an AdResponse, so the rest of the code can pass that single
 * ad around as one object.
 */
package com.appbrain.internal;

import com.appbrain.proto.AdResponse;

/**
 * The contents of one house ad.
 */
final class AdInfo {
  final String title;
  final String text;
  final String iconUrl;
  final String imageUrl;
  final String clickUrl;
  final String packageName;
  final int campaignId;
  final String clickData;
  final boolean openStore;
  final String spotPrefix;

  /**
   * The index selects one ad of the response, such as the one CampaignSelector.select returns;
   * every field comes from that same index.
   */
  AdInfo(AdResponse response, int index) {
    title = response.getTitle(index);
    text = response.getText(index);
    iconUrl = response.getIconUrl(index);
    imageUrl = response.getImageUrl(index);
    clickUrl = response.getClickUrl(index);
    packageName = response.getPackageName(index);
    campaignId = response.getCampaignId(index);
    clickData = response.getClickData(index);
    openStore = response.getOpenStore(index);
    spotPrefix = response.getSpotPrefix(index);
  }
}
