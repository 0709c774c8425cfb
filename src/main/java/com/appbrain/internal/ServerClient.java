package com.appbrain.internal;

import android.content.Context;

import com.appbrain.e.Message;
import com.appbrain.e.Builder;
import com.appbrain.net.UrlInvoker;
import com.appbrain.proto.ResponseInfo;
import com.appbrain.util.Server;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the invokers of a client's requests, and gives each request the
 * outcome of the exchange before it.
 */
abstract class ServerClient {
  protected final Context context;
  /**
   * volatile so that a request built on another thread sees the outcome of the latest exchange.
   */
  private volatile ResponseInfo lastResponse;

  ServerClient(Context context) {
    this.context = context;
  }

  static Server createServer(String hosts, String path) {
    return new Server(parseHosts(hosts), path);
  }

  /** The hosts of a comma separated list. */
  static List<String> parseHosts(String hosts) {
    List<String> list = new ArrayList<String>();
    // Blank entries are dropped: " a, ,b" gives [a, b], and an empty string gives an empty list.
    for (String host : hosts.split(",")) {
      if (!host.trim().isEmpty()) {
        list.add(host.trim());
      }
    }
    return list;
  }

  final UrlInvoker createInvoker(Message request, String action) {
    Builder builder = request.toBuilder();
    if (lastResponse != null) {
      // The first request has no earlier outcome to report.
      onResponse(builder, lastResponse);
    }
    return new UrlInvoker(builder.build().toByteArray()) {
      @Override
      protected void onExchange(int code, long roundTripMs) {
        // Each exchange replaces the outcome, so the last one to finish wins, whichever request it
        // belongs to.
        lastResponse = ResponseInfo.newBuilder().setCode(code).setRoundTripMs(roundTripMs).build();
      }
    };
  }

  /** Puts the outcome of the previous exchange into the request. */
  public abstract void onResponse(Builder request, ResponseInfo response);
}
