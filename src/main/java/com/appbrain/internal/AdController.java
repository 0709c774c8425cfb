package com.appbrain.internal;

import android.content.Context;

import com.appbrain.proto.UpdateResponse;
import com.appbrain.util.Callback;

/**
 * Loads house ads for the app and turns them into views.
 */
public final class AdController {
  private final Context context;
  private final AdOptions options;

  /** @param options how to show the ads, or null for the defaults */
  public AdController(Context context, AdOptions options) {
    this.context = context;
    this.options = options;
  }

  AdOptions getOptions() {
    return options;
  }

  /** The layout that options force, or null. */
  AdLayout getForcedLayout() {
    // Forcing needs a layoutType of 0 to 3. AdLayouts.get indexes its table directly, so a forced
    // -1 throws.
    return options != null && options.isForced() ? AdLayouts.get(options.getLayoutType()) : null;
  }

  int getLayoutType() {
    // -1 means no preferred layout, as in AdOptions.
    return options == null ? -1 : options.getLayoutType();
  }

  /**
   * Style 0 is the first entry of AdLayouts.styles: white background, black title, dark gray text.
   */
  int getStyle() {
    return options == null ? 0 : options.getStyle();
  }

  void onAdClicked() {
    StatsReporter.getInstance(context).count("click", 1);
  }

  /** The callback gets an {@link AdView}, or null, on the main thread. */
  public void loadAd(String tag, Callback callback) {
    fetchAds(new AdViewCallback(callback, context, this, tag));
  }

  /** The callback gets a {@link WebAdView}, or null, on the main thread. */
  public void loadWebAd(Callback callback) {
    fetchAds(new WebAdCallback(callback, context));
  }

  private void fetchAds(final Callback callback) {
    AdService.getInstance(context).fetchUpdateAsync(context, new Callback() {
      @Override
      public void onResult(Object update) {
        // A null update is passed on as null rather than as an empty ad list.
        callback.onResult(update == null ? null : ((UpdateResponse) update).getAds());
      }
    });
  }
}
