package com.appbrain.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the periodic check of tracked events, one at a time, and keeps its
 * outcome.
 */
public final class CheckManager {
  private static final CheckManager instance = new CheckManager();
  final String lastSuccessKey = "check.lastSuccess";
  final String failureCountKey = "check.failures";
  private final String lastFailureKey = "check.lastFailure";
  /**
   * Stays true until a check ends; start runs a check only when it can flip this from false to
   * true.
   */
  final AtomicBoolean running = new AtomicBoolean();

  public static CheckManager getInstance() {
    return instance;
  }

  /** Starts a check on a background thread, unless one is running. */
  public void start(Context context) {
    if (running.compareAndSet(false, true)) {
      // The start time and preferences are read on the calling thread. The preferences are null
      // until SdkInitializer has bound them.
      new Thread(new CheckRunnable(this, context, System.currentTimeMillis(),
          RemoteConfig.getInstance().getPreferences())).start();
    }
  }

  void runCheck(Context context) {
    // Throws instead of returning false, so the runner sees the check as failed.
    if (!EventTracker.cleanStoredEvents(context)) {
      throw new IllegalStateException("Stored events could not be checked");
    }
  }

  void saveCheckState(long lastSuccess, long lastFailure, long failureCount,
      SharedPreferences prefs) {
    // All three values go into one edit so they change together; apply writes to disk in the
    // background.
    prefs.edit().putLong(lastSuccessKey, lastSuccess).putLong(lastFailureKey, lastFailure)
        .putLong(failureCountKey, failureCount).apply();
  }
}
