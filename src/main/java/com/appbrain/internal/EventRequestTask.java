/*
 * Puts a single stats event into a fresh request from the reporter and sends it. It then resets
 * the reporter's timer with a 10-second delay, following the same steps as the counter and flag
 * tasks.
 */
package com.appbrain.internal;

import com.appbrain.proto.StatsEvent;
import com.appbrain.proto.StatsRequestBuilder;

/**
 * Sends an event to the server.
 */
final class EventRequestTask implements Runnable {
  private StatsReporter owner;
  private StatsEvent value;
  private long delay;
  EventRequestTask(StatsReporter owner, StatsEvent value) {
    this.owner = owner;
    this.value = value;
    delay = 10000L; // 10 seconds
  }

  @Override
  public final void run() {
    StatsRequestBuilder request = StatsReporter.newRequest(owner);
    request.addEvent(value);
    StatsReporter.send(owner, request.build());
    StatsReporter.resetTimer(owner, delay);
  }
}
