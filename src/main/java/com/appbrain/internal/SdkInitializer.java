package com.appbrain.internal;

import android.content.Context;

/**
 * The app's init call: binds the stored configuration to the app once.
 */
public final class SdkInitializer {
  private static final SdkInitializer instance = new SdkInitializer();
  private Context context;

  public static SdkInitializer getInstance() {
    return instance;
  }

  /**
   * @param scheduleCheck starts the periodic check of tracked events
   * @param cleanCache starts cleaning the mediation stats
   */
  public synchronized void initialize(Context context, boolean scheduleCheck, boolean cleanCache) {
    // Only the first call binds. Later calls keep the first application context, but can still
    // start the check or the clean.
    if (this.context == null) {
      // The application context, so this singleton keeps no activity alive.
      this.context = context.getApplicationContext();
      RemoteConfig.getInstance().bind(this.context);
    }
    if (scheduleCheck) {
      EventTracker.scheduleCheck(this.context);
    }
    if (cleanCache) {
      CacheCleaner.start(this.context);
    }
  }

  /** The application context, for the singletons that are not handed one. */
  public synchronized Context getContext() {
    // Null until initialize has run.
    return context;
  }
}
