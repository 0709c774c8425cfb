/*
 * Tests that StatsReporter's counters, events and flag appear in the requests the StubServer
 * receives. It also tests that a counter sent while the server is down is sent again by flush.
 */
package com.appbrain.internal;

import com.appbrain.TestEnv;
import com.appbrain.proto.StatsEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StatsReporterTest {
  private final StatsReporter reporter =
      StatsReporter.getInstance(RuntimeEnvironment.getApplication());

  @Test
  public void countEventAndFlagReachTheServer() throws Exception {
    StubServer server = TestEnv.server();
    reporter.count("stats.count", 3);
    reporter.sendEvent(StatsEvent.newBuilder().setName("stats.event").build());
    reporter.sendFlag();
    // The counter keeps its name and value 3, the event goes into the request's event list, and at
    // least one request carries the flag.
    TestEnv.await(() -> server.count("{\"name\":\"stats.count\",\"value\":3}") == 1
        && server.count("\"event\":[{\"name\":\"stats.event\"}]") == 1
        && server.count("\"flag\":true") > 0);
  }

  @Test
  public void countSentWhileServerIsDownIsDeliveredByFlush() throws Exception {
    StubServer server = TestEnv.server();
    server.down = true;
    try {
      reporter.count("stats.kept", 1);
      // Even while down the server records the failed attempt once; after flush a second copy must
      // arrive, bringing the count to 2.
      TestEnv.await(() -> server.count("stats.kept") == 1);
    } finally {
      server.down = false;
    }
    reporter.flush();
    TestEnv.await(() -> server.count("stats.kept") == 2);
  }
}
