/*
 * Sets a Counter's name and value in JSON and returns itself for chaining; build copies the fields
 * into the new Counter.
 */
package com.appbrain.proto;

import org.json.JSONObject;

/**
 * Builds a {@link Counter}.
 */
public final class CounterBuilder extends MessageBuilder {
  CounterBuilder(JSONObject fields) {
    super(fields);
  }

  public CounterBuilder setName(String name) {
    set("name", name);
    return this;
  }

  public CounterBuilder setValue(int value) {
    set("value", value);
    return this;
  }

  @Override
  public Counter build() {
    return new Counter(snapshot());
  }
}
