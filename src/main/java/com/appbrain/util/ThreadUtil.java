package com.appbrain.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Main thread helpers.
 */
public final class ThreadUtil {
  private ThreadUtil() {
  }

  public static void checkMainThread() {
    // Compares loopers, so a background thread with its own looper also fails.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Not on the main thread");
    }
  }

  /** Runs the runnable on the main thread after the delay. */
  public static void postDelayed(Runnable runnable, long delayMs) {
    // A new Handler on each call; the delay counts in milliseconds from now.
    new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
  }
}
