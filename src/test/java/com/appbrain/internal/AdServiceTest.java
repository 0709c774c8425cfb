/*
 * Tests AdService.fetchUpdate against the StubServer that TestEnv.server empties before each test.
 * Settings, ads and waterfalls put on the server come back in the UpdateResponse, and the next
 * request reports how the previous exchange went. A down server and an unparsable reply raise
 * different exceptions. Update settings reach both RemoteConfig and RemoteSettings.
 */
package com.appbrain.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.appbrain.TestEnv;
import com.appbrain.common.AdType;
import com.appbrain.e.MessageFormatException;
import com.appbrain.errors.ServerException;
import com.appbrain.proto.StatsRequest;
import com.appbrain.proto.UpdateResponse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdServiceTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private StubServer server;
  private AdService service;

  @Before
  public void setUp() throws Exception {
    server = TestEnv.server();
    service = AdService.getInstance(app);
  }

  /** The first host is dead, so each answer also shows the fall over to the next. */
  @Test
  public void fetchUpdateReturnsServerDataAndNextRequestCarriesTheExchange() throws Exception {
    server.settings.put("greeting", "hello");
    server.ads.add(new JSONObject().put("title", "An ad"));
    server.waterfalls.add(TestEnv.waterfall("INTERSTITIAL"));
    UpdateResponse update = service.fetchUpdate(StatsRequest.newBuilder().build());
    assertEquals("hello", update.getSettingsMap().get("greeting"));
    assertEquals("An ad", update.getAds().getTitle(0));
    assertEquals(AdType.INTERSTITIAL, update.getWaterfall(0).getAdType());

    service.fetchUpdate(StatsRequest.newBuilder().setPackageName("second").build());
    // The server keeps each received request as text; the one holding the package name "second" is
    // picked so that the first call's request can't match.
    String request = server.received.stream().filter(r -> r.contains("\"second\"")).findAny().get();
    // Each recorded entry is a prefix, then a space, then the JSON body, so the text after the
    // first space is parsed.
    JSONObject sent = new JSONObject(request.substring(request.indexOf(' ') + 1));
    // The second request carries the first exchange's result, here code 200.
    assertEquals(200, sent.getJSONObject("responseInfo").getInt("code"));
  }

  @Test
  public void allHostsFailingOrBrokenReplyThrow() {
    // With every host failing the call must throw ServerException; the finally restores the flag
    // so that the next check runs against a working server.
    server.down = true;
    try {
      assertThrows(ServerException.class, () -> service.fetchUpdate(StatsRequest.newBuilder().build()));
    } finally {
      server.down = false;
    }
    // A reply that isn't a valid message must surface as MessageFormatException, not as
    // ServerException.
    server.brokenReply = "<html>";
    try {
      assertThrows(MessageFormatException.class, () -> service.fetchUpdate(StatsRequest.newBuilder().build()));
    } finally {
      server.brokenReply = null;
    }
  }

  @Test
  public void updateSettingsReachRemoteConfigAndRemoteSettings() throws Exception {
    server.settings.put("test.delay", "7000");
    StatsReporter.getInstance(app).sendFlag();
    // The setting arrives after sendFlag returns, so await runs the main looper until
    // RemoteSettings holds 7000.
    TestEnv.await(() -> RemoteSettings.getInstance().getLong("test.delay", 0) == 7000);
    assertEquals("7000", RemoteConfig.getInstance().getValue("test.delay", null));
  }
}
