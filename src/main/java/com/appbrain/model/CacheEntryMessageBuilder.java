/*
 * Sets the fields of a CacheEntryMessage. Each setter stores its value in the builder's JSON and
 * returns the builder, so calls can be chained.
 */
package com.appbrain.model;

import com.appbrain.proto.MessageBuilder;

import org.json.JSONObject;

/**
 * Builds a {@link CacheEntryMessage}.
 */
public final class CacheEntryMessageBuilder extends MessageBuilder {
  CacheEntryMessageBuilder(JSONObject fields) {
    super(fields);
  }

  public CacheEntryMessageBuilder setRequestData(com.appbrain.common.RequestData requestData) {
    set("requestData", requestData);
    return this;
  }

  public CacheEntryMessageBuilder setCreationTime(long creationTime) {
    set("creationTime", creationTime);
    return this;
  }

  /**
   * Appends to the "event" array, creating it if absent; the event builder's fields are copied
   * now, so later changes to it don't reach this entry.
   */
  public CacheEntryMessageBuilder addEvent(EventMessageBuilder event) {
    add("event", event);
    return this;
  }

  public long getCreationTime() {
    return fields.optLong("creationTime");
  }

  @Override
  public CacheEntryMessage build() {
    // Builds from a copy of the fields, so this builder can keep changing without touching the
    // message.
    return new CacheEntryMessage(snapshot());
  }
}
