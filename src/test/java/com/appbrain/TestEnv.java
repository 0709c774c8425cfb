package com.appbrain;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appbrain.internal.RemoteConfig;
import com.appbrain.internal.SdkInitializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.StubServer;

/** Points the library at the stand-in server, and waits for its answers. */
public final class TestEnv {
  private TestEnv() {
  }

  /** The stand-in server with no data; the proto server's first host is dead. */
  public static StubServer server() throws IOException {
    StubServer server = StubServer.start();
    // Clears every list and field the tests fill, so each test starts with no data.
    server.settings.clear();
    server.ads.clear();
    server.html = null;
    server.waterfalls.clear();
    server.received.clear();
    SdkInitializer.getInstance().initialize(RuntimeEnvironment.getApplication(), false, false);
    String deadHost;
    // Port 0 takes a free port; once the socket closes nothing listens there, so connections to it
    // are refused.
    try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      deadHost = "http://127.0.0.1:" + socket.getLocalPort();
    }
    // The dead host comes first, so every proto call has to fall over to the second host.
    RemoteConfig.getInstance().getPreferences().edit()
        .putString("pserver", deadHost + "," + server.url())
        .putString("adserver", server.url()).commit();
    return server;
  }

  /** Runs the main looper until the condition holds. */
  public static void await(BooleanSupplier condition) throws InterruptedException {
    // Up to 1000 rounds of 10 ms, about ten seconds, before failing.
    for (int i = 0; !condition.getAsBoolean(); i++) {
      if (i == 1000) {
        throw new AssertionError("Timed out");
      }
      Thread.sleep(10);
      // Idling the main looper runs the callbacks posted to it.
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** A waterfall for the slot DEFAULT; the first option is picked first, then the last. */
  public static JSONObject waterfall(String adType, JSONObject... options) throws JSONException {
    return new JSONObject().put("slot", "DEFAULT").put("adType", adType).put("configId", "test")
        .put("option", new JSONArray(Arrays.asList(options)));
  }

  /**
   * Both adapter classes name the same class, so one option serves banners and interstitials;
   * firstPick is used on the first try, later afterwards.
   */
  public static JSONObject option(int weight, String adapterClass, String firstPick, String later)
      throws JSONException {
    return new JSONObject().put("networkName", adapterClass).put("weight", weight)
        .put("adapterConfig", new JSONObject().put("bannerClass", adapterClass)
            .put("interstitialClass", adapterClass))
        .put("firstPickServerParameters", firstPick).put("serverParameters", later);
  }
}
