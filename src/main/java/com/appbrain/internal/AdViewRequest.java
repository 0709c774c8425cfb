package com.appbrain.internal;

/**
 * Everything a layout needs to build an ad's view.
 */
final class AdViewRequest {
  final AdContent content;
  /**
   * Image layouts read only this URL; text layouts read only content.iconUrl.
   */
  final String imageUrl;
  final AdStyle style;
  final int width;
  final int height;

  AdViewRequest(AdContent content, String imageUrl, AdStyle style, int width, int height) {
    this.content = content;
    this.imageUrl = imageUrl;
    this.style = style;
    this.width = width;
    this.height = height;
  }
}
