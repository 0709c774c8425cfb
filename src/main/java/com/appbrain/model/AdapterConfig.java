/*
 * Read-only wrapper over the JSON that names an ad network's banner and interstitial adapter
 * classes. A missing name reads as an empty string, and toBuilder always throws.
 */
package com.appbrain.model;

import com.appbrain.e.Message;
import com.appbrain.e.Builder;

import org.json.JSONObject;

/**
 * Names the adapter classes of an ad network.
 */
public final class AdapterConfig extends Message {
  public AdapterConfig(JSONObject fields) {
    super(fields);
  }

  @Override
  public Builder toBuilder() {
    throw new UnsupportedOperationException("Only the server builds an adapter config");
  }

  public String getBannerClass() {
    return fields.optString("bannerClass");
  }

  public String getInterstitialClass() {
    return fields.optString("interstitialClass");
  }
}
