/*
 * Holds what a house ad shows. AdLayout reads the title, text, icon URL and click listener; the
 * spot is carried alongside.
 */
package com.appbrain.internal;

import android.view.View;

/**
 * What a text layout shows.
 */
final class AdContent {
  final String title;
  final String text;
  final String iconUrl;
  final View.OnClickListener clickListener;
  final String spot;

  AdContent(String title, String text, String iconUrl, View.OnClickListener clickListener,
      String spot) {
    this.title = title;
    this.text = text;
    this.iconUrl = iconUrl;
    this.clickListener = clickListener;
    this.spot = spot;
  }
}
