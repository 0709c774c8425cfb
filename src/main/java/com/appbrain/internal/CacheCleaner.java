package com.appbrain.internal;

import android.content.Context;

import com.appbrain.mediationcore.MediationStats;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Drops the mediation stats that are no longer kept.
 */
final class CacheCleaner {
  /**
   * Only start sets this. It has to be cleared when a clean ends, or start never runs another.
   */
  static final AtomicBoolean running = new AtomicBoolean();

  private CacheCleaner() {
  }

  /** Starts a clean on a background thread, unless one is running. */
  static void start(Context context) {
    if (running.compareAndSet(false, true)) {
      new Thread(new ClearTask(context)).start();
    }
  }

  static void clear(Context context) {
    MediationStats.getInstance(context).removeExpired();
  }
}
