/*
 * Runnable whose only step is calling StatsReporter.flush on its owner.
 */
package com.appbrain.internal;

/**
 * Used to flush.
 */
final class FlushTask implements Runnable {
  private StatsReporter owner;
  FlushTask(StatsReporter owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    StatsReporter.flush(owner);
  }
}
