/*
 * A stored event plus its final flag and state, backed by JSON. parseFrom decodes the whole array
 * as UTF-8 JSON.
 */
package com.appbrain.proto;

import com.appbrain.e.Message;

import org.json.JSONObject;

/**
 * A stored event with its tracking state.
 */
public final class EventRecord extends Message {
  EventRecord(JSONObject fields) {
    super(fields);
  }

  public static EventRecord parseFrom(byte[] data) throws InvalidMessageException {
    // Throws InvalidMessageException when the bytes aren't a JSON object.
    return new EventRecord(MessageBuilder.parse(data, data.length));
  }

  public static EventRecordBuilder newBuilder() {
    return new EventRecordBuilder(new JSONObject());
  }

  @Override
  public EventRecordBuilder toBuilder() {
    return new EventRecordBuilder(toJson());
  }

  public Event getEvent() {
    return new Event(object("event"));
  }

  public boolean isFinal() {
    return fields.optBoolean("final");
  }

  /**
   * A missing state reads as 0.
   */
  public int getState() {
    return fields.optInt("state");
  }
}
