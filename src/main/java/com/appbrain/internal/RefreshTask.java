/*
 * Runnable whose only step is calling refresh on its owner reporter.
 */
package com.appbrain.internal;

/**
 * Used to refresh.
 */
final class RefreshTask implements Runnable {
  private StatsReporter owner;
  RefreshTask(StatsReporter owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.refresh();
  }
}
