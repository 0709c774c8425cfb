package com.appbrain.model;

import com.appbrain.e.aq;

import org.json.JSONObject;

/**
 * The process that recorded an event.
 */
public final class SessionInfo extends aq {
  SessionInfo(JSONObject fields) {
    super(fields);
  }

  public static SessionInfoBuilder newBuilder() {
    return new SessionInfoBuilder(new JSONObject());
  }

  @Override
  public SessionInfoBuilder toBuilder() {
    return new SessionInfoBuilder(toJson());
  }
}
