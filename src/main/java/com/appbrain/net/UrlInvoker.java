package com.appbrain.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts one request body over HTTP.
 */
public class UrlInvoker {
  private final byte[] body;

  public UrlInvoker(byte[] body) {
    this.body = body;
  }

  /** Posts the body to the URL and returns the reply; a failed host throws. */
  public final byte[] post(String url) throws IOException {
    // Timed from before the connect, so the round trip includes connecting and sending the body.
    long start = System.nanoTime();
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    try {
      // 10 s to connect and 10 s to wait on a read. A lapse throws SocketTimeoutException.
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(10000);
      // Output makes the request a POST.
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
      OutputStream out = connection.getOutputStream();
      out.write(body);
      out.close();
      int code = connection.getResponseCode();
      // Reported for every answered code, before a non-200 code throws. Nanoseconds divided by
      // 1000000 give milliseconds.
      onExchange(code, (System.nanoTime() - start) / 1000000);
      if (code != HttpURLConnection.HTTP_OK) {
        throw new IOException("HTTP " + code + " from " + url);
      }
      InputStream in = connection.getInputStream();
      try {
        return in.readAllBytes();
      } finally {
        in.close();
      }
    } finally {
      connection.disconnect();
    }
  }

  /** Told of each answered exchange: its HTTP code and round trip. */
  protected void onExchange(int code, long roundTripMs) {
  }
}
