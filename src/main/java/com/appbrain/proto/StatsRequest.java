package com.appbrain.proto;

import com.appbrain.e.Message;

import org.json.JSONObject;

/**
 * A request to the server, with the client's stats.
 */
public final class StatsRequest extends Message {
  StatsRequest(JSONObject fields) {
    super(fields);
  }

  /**
   * Every field starts unset; the tests fetch updates with such empty requests.
   */
  public static StatsRequestBuilder newBuilder() {
    return new StatsRequestBuilder(new JSONObject());
  }

  @Override
  public StatsRequestBuilder toBuilder() {
    return new StatsRequestBuilder(toJson());
  }
}
