/*
 * Sends a fresh reporter request with its flag set, then resets the reporter's timer with a
 * 10-second delay.
 */
package com.appbrain.internal;

import com.appbrain.proto.StatsRequestBuilder;

/**
 * Sends a request with the flag set to the server.
 */
final class FlagRequestTask implements Runnable {
  private StatsReporter owner;
  private long delay;
  private boolean flag;
  FlagRequestTask(StatsReporter owner) {
    this.owner = owner;
    // No constructor argument sets the flag, so every request sends true.
    flag = true;
    delay = 10000L; // 10 seconds
  }

  @Override
  public final void run() {
    StatsRequestBuilder request = StatsReporter.newRequest(owner);
    request.setFlag(flag);
    StatsReporter.send(owner, request.build());
    StatsReporter.resetTimer(owner, delay);
  }
}
