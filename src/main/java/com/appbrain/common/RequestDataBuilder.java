/*
 * Sets the slot and ad type fields through MessageBuilder's set, returning this for chaining;
 * build wraps the builder's snapshot in a RequestData.
 */
package com.appbrain.common;

import com.appbrain.proto.MessageBuilder;

import org.json.JSONObject;

/**
 * Builds a {@link RequestData}.
 */
public final class RequestDataBuilder extends MessageBuilder {
  RequestDataBuilder(JSONObject fields) {
    super(fields);
  }

  public RequestDataBuilder setSlot(com.appbrain.AdSlot slot) {
    set("slot", slot);
    return this;
  }

  public RequestDataBuilder setAdType(AdType adType) {
    set("adType", adType);
    return this;
  }

  @Override
  public RequestData build() {
    return new RequestData(snapshot());
  }
}
