/*
 * One recorded mediation event backed by JSON, created through EventMessageBuilder; toBuilder
 * copies its fields into a new builder.
 */
package com.appbrain.model;

import com.appbrain.e.Message;

import org.json.JSONObject;

/**
 * One recorded mediation event.
 */
public final class EventMessage extends Message {
  EventMessage(JSONObject fields) {
    super(fields);
  }

  public static EventMessageBuilder newBuilder() {
    return new EventMessageBuilder(new JSONObject());
  }

  @Override
  public EventMessageBuilder toBuilder() {
    return new EventMessageBuilder(toJson());
  }
}
