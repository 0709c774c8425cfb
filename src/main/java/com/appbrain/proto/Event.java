/*
 * A tracked event backed by JSON, created through EventBuilder. A missing field reads as a default
 * instead of throwing.
 */
package com.appbrain.proto;

import com.appbrain.e.Message;

import org.json.JSONObject;

/**
 * A tracked event: its type, package and time.
 */
public final class Event extends Message {
  Event(JSONObject fields) {
    super(fields);
  }

  public static EventBuilder newBuilder() {
    return new EventBuilder(new JSONObject());
  }

  @Override
  public EventBuilder toBuilder() {
    return new EventBuilder(toJson());
  }

  public EventType getType() {
    // A missing type reads as CLICK; an unknown name makes valueOf throw IllegalArgumentException.
    return EventType.valueOf(fields.optString("type", EventType.CLICK.name()));
  }

  public String getPackageName() {
    return fields.optString("packageName");
  }

  public long getTimestamp() {
    // A missing timestamp reads as 0.
    return fields.optLong("timestamp");
  }
}
