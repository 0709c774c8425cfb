/*
 * Collects the JSON fields of a stats request and wraps a snapshot of them in a StatsRequest on
 * build. Package name, response info and flag go through set, while counters and events go through
 * add under their own keys. Each method returns this so that calls can be chained.
 */
package com.appbrain.proto;

import org.json.JSONObject;

/**
 * Builds a {@link StatsRequest}.
 */
public final class StatsRequestBuilder extends MessageBuilder {
  StatsRequestBuilder(JSONObject fields) {
    super(fields);
  }

  public StatsRequestBuilder setPackageName(String packageName) {
    set("packageName", packageName);
    return this;
  }

  public StatsRequestBuilder setResponseInfo(ResponseInfo responseInfo) {
    set("responseInfo", responseInfo);
    return this;
  }

  /**
   * Takes a CounterBuilder, not a built message, unlike addEvent.
   */
  public StatsRequestBuilder addCounter(CounterBuilder counter) {
    add("counter", counter);
    return this;
  }

  public StatsRequestBuilder addEvent(StatsEvent event) {
    add("event", event);
    return this;
  }

  public StatsRequestBuilder setFlag(boolean flag) {
    set("flag", flag);
    return this;
  }

  @Override
  public StatsRequest build() {
    return new StatsRequest(snapshot());
  }
}
