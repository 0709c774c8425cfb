package com.appbrain.internal;

import android.content.Context;
import android.content.pm.PackageManager;

import com.appbrain.proto.AdResponse;

/**
 * Picks the ad to show.
 */
final class CampaignSelector {
  private static final CampaignSelector instance = new CampaignSelector();

  static CampaignSelector getInstance() {
    return instance;
  }

  /** The first ad whose package is not installed, else -1. */
  int select(Context context, AdResponse ads) {
    // The response order is the priority. An ad is skipped when the package manager knows its
    // package, that is, when it is installed.
    for (int i = 0; i < ads.getAdCount(); i++) {
      try {
        context.getPackageManager().getPackageInfo(ads.getPackageName(i), 0);
      } catch (PackageManager.NameNotFoundException e) {
        return i;
      }
    }
    // Also -1 when the response has no ads.
    return -1;
  }
}
