package com.appbrain.mediation;

import android.content.Context;
import android.view.View;

/**
 * An ad network's banner, as the mediation drives it.
 */
public interface AppBrainBannerAdapter {
  /** Starts loading; false when the load could not start. */
  boolean loadBanner(Context context, String serverParameter, BannerLoadListener listener);

  /**
   * The view that shows the banner, for the mediation to place.
   */
  View getView();

  void onPause();

  void onResume();

  void onDestroy();
}
