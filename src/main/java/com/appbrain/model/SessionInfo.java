/*
 * The process id recorded with an event, backed by JSON; it is created through SessionInfoBuilder,
 * and toBuilder copies its fields.
 */
package com.appbrain.model;

import com.appbrain.e.Message;

import org.json.JSONObject;

/**
 * The process that recorded an event.
 */
public final class SessionInfo extends Message {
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
