/*
 * Sets an Event's type, package and time in JSON. The type is stored as its enum name, which
 * getType parses back; build copies the fields.
 */
package com.appbrain.proto;

import org.json.JSONObject;

/**
 * Builds a {@link Event}.
 */
public final class EventBuilder extends MessageBuilder {
  EventBuilder(JSONObject fields) {
    super(fields);
  }

  public EventBuilder setType(EventType type) {
    set("type", type);
    return this;
  }

  public EventBuilder setPackageName(String packageName) {
    set("packageName", packageName);
    return this;
  }

  public EventBuilder setTimestamp(long timestamp) {
    set("timestamp", timestamp);
    return this;
  }

  @Override
  public Event build() {
    return new Event(snapshot());
  }
}
