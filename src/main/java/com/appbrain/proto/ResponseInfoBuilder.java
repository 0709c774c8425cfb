/*
 * Sets a ResponseInfo's HTTP code and round-trip time in JSON; build copies the fields into the
 * new message.
 */
package com.appbrain.proto;

import org.json.JSONObject;

/**
 * Builds a {@link ResponseInfo}.
 */
public final class ResponseInfoBuilder extends MessageBuilder {
  ResponseInfoBuilder(JSONObject fields) {
    super(fields);
  }

  public ResponseInfoBuilder setCode(int code) {
    set("code", code);
    return this;
  }

  public ResponseInfoBuilder setRoundTripMs(long roundTripMs) {
    set("roundTripMs", roundTripMs);
    return this;
  }

  @Override
  public ResponseInfo build() {
    return new ResponseInfo(snapshot());
  }
}
