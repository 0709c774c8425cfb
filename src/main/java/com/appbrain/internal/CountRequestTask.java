/*
 * Sends one named counter with its value in a fresh request from the reporter, then resets the
 * reporter's timer with a 10-second delay.
 */
package com.appbrain.internal;

import com.appbrain.proto.Counter;
import com.appbrain.proto.CounterBuilder;
import com.appbrain.proto.StatsRequestBuilder;

/**
 * Sends the given counter value to the server.
 */
final class CountRequestTask implements Runnable {
  private StatsReporter owner;
  private String name;
  private int count;
  private long delay;
  CountRequestTask(StatsReporter owner, String name, int count) {
    this.owner = owner;
    this.name = name;
    this.count = count;
    // The delay is fixed at construction and used only for the timer reset that follows the send.
    delay = 10000L; // 10 seconds
  }

  @Override
  public final void run() {
    CounterBuilder counter = Counter.newBuilder();
    counter.setName(name);
    counter.setValue(count);
    StatsRequestBuilder request = StatsReporter.newRequest(owner);
    request.addCounter(counter);
    StatsReporter.send(owner, request.build());
    StatsReporter.resetTimer(owner, delay);
  }
}
