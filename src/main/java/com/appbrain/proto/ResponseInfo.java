package com.appbrain.proto;

import com.appbrain.e.Message;

import org.json.JSONObject;

/**
 * The outcome of the client's previous exchange with the server.
 */
public final class ResponseInfo extends Message {
  /**
   * Only ResponseInfoBuilder and toBuilder in this package create one.
   */
  ResponseInfo(JSONObject fields) {
    super(fields);
  }

  public static ResponseInfoBuilder newBuilder() {
    return new ResponseInfoBuilder(new JSONObject());
  }

  @Override
  public ResponseInfoBuilder toBuilder() {
    return new ResponseInfoBuilder(toJson());
  }
}
