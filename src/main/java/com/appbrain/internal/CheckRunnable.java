/*
 * Runs the owner's check and saves the outcome in preferences. Success saves this time with zero
 * failures. Failure keeps the last success time, saves this time as the failure and adds one to
 * the stored failure count. After the outcome is saved, the owner's running flag is cleared.
 */
package com.appbrain.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Runs a check and stores its outcome.
 */
final class CheckRunnable implements Runnable {
  private CheckManager owner;
  private long time;
  private SharedPreferences prefs;
  private Context context;

  CheckRunnable(CheckManager owner, Context context, long time, SharedPreferences prefs) {
    this.owner = owner;
    this.context = context;
    this.time = time;
    this.prefs = prefs;
  }

  @Override
  public final void run() {
    try {
      owner.runCheck(context);
      owner.saveCheckState(time, 0, 0, prefs);
    } catch (Exception e) {
      e.printStackTrace();
      owner.saveCheckState(prefs.getLong(owner.lastSuccessKey, 0), time,
          prefs.getLong(owner.failureCountKey, 0) + 1, prefs);
    }
    // Clearing this flag after saving lets the owner start another check.
    owner.running.set(false);
  }
}
