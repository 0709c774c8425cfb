/*
 * Runnable that resets the owner reporter's timer with zero delay, unlike the request tasks' 10
 * seconds.
 */
package com.appbrain.internal;

/**
 * Used to reset the timer.
 */
final class ResetTimerTask implements Runnable {
  private StatsReporter owner;
  
  ResetTimerTask(StatsReporter owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    StatsReporter.resetTimer(owner, 0L);
  }
}
