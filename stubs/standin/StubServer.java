// Stand-in for the ad server, for the tests and the example (see README).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ad server: HTTP on 127.0.0.1 at a free port. It answers the action "up" with an
 * update built from the data it is given (settings, house ads, waterfalls), and keeps every request
 * it received. One server serves the whole run, as the library's singletons outlive a test.
 */
public final class StubServer {
  private static StubServer instance;
  private final HttpServer http;
  public final Map<String, String> settings = new ConcurrentHashMap<>();
  /** House ads, each an object of the ad's fields. */
  public final List<JSONObject> ads = new CopyOnWriteArrayList<>();
  /** The HTML ad, or null. */
  public volatile String html;
  /** Waterfalls, each an object of slot, adType, configId and options. */
  public final List<JSONObject> waterfalls = new CopyOnWriteArrayList<>();
  /** Each request received: its path and query, a space, and its body. */
  public final List<String> received = new CopyOnWriteArrayList<>();
  /** While set, every request gets HTTP 503, as from a server that is down. */
  public volatile boolean down;
  /** When set, sent in place of the update, as from a broken server. */
  public volatile String brokenReply;

  private StubServer() throws IOException {
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    http.createContext("/", this::handle);
    http.start();
  }

  public static synchronized StubServer start() throws IOException {
    if (instance == null) {
      instance = new StubServer();
    }
    return instance;
  }

  public String url() {
    return "http://127.0.0.1:" + http.getAddress().getPort();
  }

  /** The number of requests received whose path or body holds the text. */
  public int count(String text) {
    return (int) received.stream().filter(request -> request.contains(text)).count();
  }

  private void handle(HttpExchange exchange) throws IOException {
    boolean answer = !down;
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    received.add(exchange.getRequestURI() + " " + body);
    byte[] reply = null;
    if (answer && "action=up".equals(exchange.getRequestURI().getQuery())) {
      reply = (brokenReply != null ? brokenReply : update()).getBytes(StandardCharsets.UTF_8);
    }
    exchange.sendResponseHeaders(answer ? reply == null ? 404 : 200 : 503,
        reply == null ? -1 : reply.length);
    if (reply != null) {
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(reply);
      }
    }
    exchange.close();
  }

  private String update() {
    try {
      JSONObject houseAds = new JSONObject().put("ad", new JSONArray(ads)).put("spot", "spot=house");
      if (html != null) {
        houseAds.put("html", html);
      }
      return new JSONObject().put("settings", new JSONObject(settings)).put("ads", houseAds)
          .put("waterfall", new JSONArray(waterfalls)).toString();
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }
}
