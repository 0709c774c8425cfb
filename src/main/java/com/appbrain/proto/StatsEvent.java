package com.appbrain.proto;

import com.appbrain.e.aq;

import org.json.JSONObject;

/**
 * A stats event of the app.
 */
public final class StatsEvent extends aq {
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
