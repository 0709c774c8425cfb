/*
 * Clears the cache and resets the cleaner's running flag in finally, so a failed clear does not
 * block later runs.
 */
package com.appbrain.internal;

import android.content.Context;

/**
 * Used to clear things.
 */
final class ClearTask implements Runnable {
  private Context context;
  ClearTask(Context context) {
    this.context = context;
  }

  @Override
  public final void run() {
    try {
      CacheCleaner.clear(context);
    } finally {
      CacheCleaner.running.set(false);
    }
  }
}
