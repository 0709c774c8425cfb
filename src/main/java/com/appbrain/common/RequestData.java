package com.appbrain.common;

import com.appbrain.e.Message;

import org.json.JSONObject;

/**
 * The slot and ad type of a mediation request.
 */
public final class RequestData extends Message {
  RequestData(JSONObject fields) {
    super(fields);
  }

  public static RequestDataBuilder newBuilder() {
    return new RequestDataBuilder(new JSONObject());
  }

  @Override
  public RequestDataBuilder toBuilder() {
    // Built on a copy of the fields, so editing the builder leaves this message unchanged.
    return new RequestDataBuilder(toJson());
  }
}
