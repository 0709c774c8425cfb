/*
 * Sets the name field of a stats event, then build wraps a snapshot of the collected fields in a
 * new StatsEvent.
 */
package com.appbrain.proto;

import org.json.JSONObject;

/**
 * Builds a {@link StatsEvent}.
 */
public final class StatsEventBuilder extends MessageBuilder {
  StatsEventBuilder(JSONObject fields) {
    super(fields);
  }

  public StatsEventBuilder setName(String name) {
    set("name", name);
    return this;
  }

  @Override
  public StatsEvent build() {
    return new StatsEvent(snapshot());
  }
}
