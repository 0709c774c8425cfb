package com.appbrain.model;

import com.appbrain.e.aq;
import com.appbrain.e.bo;

import org.json.JSONObject;

/**
 * Names the adapter classes of an ad network.
 */
public final class AdapterConfig extends aq {
  public AdapterConfig(JSONObject fields) {
    super(fields);
  }

  @Override
  public bo toBuilder() {
    throw new UnsupportedOperationException("Only the server builds an adapter config");
  }

  public String getBannerClass() {
    return fields.optString("bannerClass");
  }

  public String getInterstitialClass() {
    return fields.optString("interstitialClass");
  }
}
