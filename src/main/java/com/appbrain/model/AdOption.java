/*
 * Read-only view of one waterfall option's JSON fields. The getters use org.json opt methods, so a
 * missing field reads as an empty string or 0 instead of throwing. toBuilder always throws.
 */
package com.appbrain.model;

import com.appbrain.e.Message;
import com.appbrain.e.Builder;

import org.json.JSONObject;

/**
 * One ad network in a waterfall, with the server parameters for its adapter.
 */
public final class AdOption extends Message {
  public AdOption(JSONObject fields) {
    super(fields);
  }

  @Override
  public Builder toBuilder() {
    throw new UnsupportedOperationException("Only the server builds an ad option");
  }

  public String getNetworkName() {
    return fields.optString("networkName");
  }

  public int getNetworkId() {
    return fields.optInt("networkId");
  }

  public AdapterConfig getAdapterConfig() {
    // Wraps the nested object in a new AdapterConfig on each call.
    return new AdapterConfig(object("adapterConfig"));
  }

  public String getServerParameters() {
    return fields.optString("serverParameters");
  }

  public String getFirstPickServerParameters() {
    return fields.optString("firstPickServerParameters");
  }
}
