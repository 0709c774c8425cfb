/*
 * Read-only view of a slot's waterfall, parsed from server JSON. The options and their weights
 * share the "option" array, so a given index names both. toBuilder always throws.
 */
package com.appbrain.model;

import com.appbrain.AdSlot;
import com.appbrain.common.AdType;
import com.appbrain.e.Message;
import com.appbrain.e.Builder;

import org.json.JSONObject;

/**
 * The weighted ad options of one slot and ad type.
 */
public final class Waterfall extends Message {
  public Waterfall(JSONObject fields) {
    super(fields);
  }

  @Override
  public Builder toBuilder() {
    throw new UnsupportedOperationException("Only the server builds a waterfall");
  }

  public AdSlot getSlot() {
    // A missing slot reads as DEFAULT and a missing type as BANNER; valueOf throws
    // IllegalArgumentException for a name the enum doesn't have.
    return AdSlot.valueOf(fields.optString("slot", AdSlot.DEFAULT.name()));
  }

  public AdType getAdType() {
    return AdType.valueOf(fields.optString("adType", AdType.BANNER.name()));
  }

  public String getConfigId() {
    return fields.optString("configId");
  }

  public int getOptionCount() {
    return count("option");
  }

  public AdOption getOption(int index) {
    return new AdOption(item("option", index));
  }

  public float getWeight(int index) {
    // A missing weight reads as 1, as a float.
    return (float) item("option", index).optDouble("weight", 1);
  }
}
