/*
 * Wraps a stats event's JSON fields; newBuilder starts a StatsEventBuilder on an empty object, and
 * toBuilder starts one from this event's JSON.
 */
package com.appbrain.proto;

import com.appbrain.e.Message;

import org.json.JSONObject;

/**
 * A stats event of the app.
 */
public final class StatsEvent extends Message {
  StatsEvent(JSONObject fields) {
    super(fields);
  }

  public static StatsEventBuilder newBuilder() {
    return new StatsEventBuilder(new JSONObject());
  }

  @Override
  public StatsEventBuilder toBuilder() {
    return new StatsEventBuilder(toJson());
  }
}
