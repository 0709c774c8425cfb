package com.appbrain.internal;

import android.view.View;

/**
 * An ad's view and the spot that identifies the impression.
 */
public final class AdViewResult {
  private final View view;
  private final String spot;

  AdViewResult(View view, String spot) {
    this.view = view;
    this.spot = spot;
  }

  public View getView() {
    return view;
  }

  /**
   * The view already carries the click listener; spot identifies this impression.
   */
  public String getSpot() {
    return spot;
  }
}
