/*
 * Sets an event's data and session in JSON. setData stores the bytes in string form through
 * EncodingUtil, and build copies the fields.
 */
package com.appbrain.model;

import com.appbrain.proto.MessageBuilder;

import org.json.JSONObject;

/**
 * Builds a {@link EventMessage}.
 */
public final class EventMessageBuilder extends MessageBuilder {
  EventMessageBuilder(JSONObject fields) {
    super(fields);
  }

  public EventMessageBuilder setData(com.appbrain.proto.ByteData data) {
    set("data", data);
    return this;
  }

  public EventMessageBuilder setSession(SessionInfo session) {
    set("session", session);
    return this;
  }

  @Override
  public EventMessage build() {
    return new EventMessage(snapshot());
  }
}
