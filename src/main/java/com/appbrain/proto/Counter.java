/*
 * A counter's name and value backed by JSON, created through CounterBuilder; toBuilder copies its
 * fields into a new builder.
 */
package com.appbrain.proto;

import com.appbrain.e.Message;

import org.json.JSONObject;

/**
 * A named counter value.
 */
public final class Counter extends Message {
  Counter(JSONObject fields) {
    super(fields);
  }

  public static CounterBuilder newBuilder() {
    return new CounterBuilder(new JSONObject());
  }

  @Override
  public CounterBuilder toBuilder() {
    return new CounterBuilder(toJson());
  }
}
