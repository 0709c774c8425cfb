package com.appbrain.proto;

import com.appbrain.e.aq;

import org.json.JSONObject;

/**
 * A tracked event: its type, package and time.
 */
public final class Event extends aq {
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
    return EventType.valueOf(fields.optString("type", EventType.CLICK.name()));
  }

  public String getPackageName() {
    return fields.optString("packageName");
  }

  public long getTimestamp() {
    return fields.optLong("timestamp");
  }
}
