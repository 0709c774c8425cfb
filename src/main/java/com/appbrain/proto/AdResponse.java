/*
 * Read-only view of a server reply of house ads: a list of ads plus an optional HTML body and a
 * spot. Each per-ad getter reads the entry at that index in the "ad" array, and a missing field
 * reads as an empty string, 0 or false. toBuilder always throws.
 */
package com.appbrain.proto;

import com.appbrain.e.Message;
import com.appbrain.e.Builder;

import org.json.JSONObject;

/**
 * House ads sent by the server, with their HTML variant and spot.
 */
public final class AdResponse extends Message {
  public AdResponse(JSONObject fields) {
    super(fields);
  }

  @Override
  public Builder toBuilder() {
    throw new UnsupportedOperationException("Only the server builds ads");
  }

  public int getAdCount() {
    return count("ad");
  }

  public String getTitle(int index) {
    return item("ad", index).optString("title");
  }

  public String getText(int index) {
    return item("ad", index).optString("text");
  }

  public String getIconUrl(int index) {
    return item("ad", index).optString("iconUrl");
  }

  public String getImageUrl(int index) {
    return item("ad", index).optString("imageUrl");
  }

  public String getClickUrl(int index) {
    return item("ad", index).optString("clickUrl");
  }

  public String getPackageName(int index) {
    return item("ad", index).optString("packageName");
  }

  /**
   * A missing id reads as 0.
   */
  public int getCampaignId(int index) {
    return item("ad", index).optInt("campaignId");
  }

  public String getClickData(int index) {
    return item("ad", index).optString("clickData");
  }

  /**
   * False when the ad has no openStore field.
   */
  public boolean getOpenStore(int index) {
    return item("ad", index).optBoolean("openStore");
  }

  public String getSpotPrefix(int index) {
    return item("ad", index).optString("spotPrefix");
  }

  /**
   * getHtml returns "" both when html is missing and when it is empty, so this check tells the two
   * apart.
   */
  public boolean hasHtml() {
    return fields.has("html");
  }

  public String getHtml() {
    return fields.optString("html");
  }

  public String getSpot() {
    return fields.optString("spot");
  }
}
