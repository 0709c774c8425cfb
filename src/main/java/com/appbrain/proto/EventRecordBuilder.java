/*
 * Sets an EventRecord's event and flags in JSON. setEvent stores a copy of the event's JSON, and
 * build copies the fields.
 */
package com.appbrain.proto;

import org.json.JSONObject;

/**
 * Builds a {@link EventRecord}.
 */
public final class EventRecordBuilder extends MessageBuilder {
  EventRecordBuilder(JSONObject fields) {
    super(fields);
  }

  public EventRecordBuilder setEvent(Event event) {
    set("event", event);
    return this;
  }

  public EventRecordBuilder setFinal(boolean value) {
    set("final", value);
    return this;
  }

  public EventRecordBuilder setViewed(boolean viewed) {
    set("viewed", viewed);
    return this;
  }

  @Override
  public EventRecord build() {
    return new EventRecord(snapshot());
  }
}
