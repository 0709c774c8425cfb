package com.appbrain.model;

import com.appbrain.e.aq;
import com.appbrain.e.bo;

import org.json.JSONObject;

/**
 * One ad network in a waterfall, with the server parameters for its adapter.
 */
public final class AdOption extends aq {
  public AdOption(JSONObject fields) {
    super(fields);
  }

  @Override
  public bo toBuilder() {
    throw new UnsupportedOperationException("Only the server builds an ad option");
  }

  public String getNetworkName() {
    return fields.optString("networkName");
  }

  public int getNetworkId() {
    return fields.optInt("networkId");
  }

  public AdapterConfig getAdapterConfig() {
    return new AdapterConfig(object("adapterConfig"));
  }

  public String getServerParameters() {
    return fields.optString("serverParameters");
  }

  public String getFirstPickServerParameters() {
    return fields.optString("firstPickServerParameters");
  }
}
