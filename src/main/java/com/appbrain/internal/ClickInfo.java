/*
 * Carries what ClickHandler.handleClick needs for a clicked ad. It reads openStore and
 * packageName; the tag, campaign and click data ride along.
 */
package com.appbrain.internal;

/**
 * What a click on an ad is about.
 */
final class ClickInfo {
  final boolean openStore;
  final String packageName;
  final String tag;
  final int campaignId;
  final String clickData;

  ClickInfo(boolean openStore, String packageName, String tag, int campaignId, String clickData) {
    this.openStore = openStore;
    this.packageName = packageName;
    this.tag = tag;
    this.campaignId = campaignId;
    this.clickData = clickData;
  }
}
