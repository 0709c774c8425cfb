/*
 * Reads the server's update reply through typed getters after parsing its bytes into JSON.
 * Settings become a string map, the ads object becomes an AdResponse, and each waterfall entry is
 * read by index as a Waterfall. The reply is only ever read, never rebuilt.
 */
package com.appbrain.proto;

import com.appbrain.e.Message;
import com.appbrain.e.Builder;
import com.appbrain.model.Waterfall;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The server's answer to an update: settings, house ads and mediation
 * waterfalls.
 */
public final class UpdateResponse extends Message {
  public UpdateResponse(JSONObject fields) {
    super(fields);
  }

  public static UpdateResponse parseFrom(byte[] data) throws InvalidMessageException {
    return new UpdateResponse(MessageBuilder.parse(data, data.length));
  }

  @Override
  public Builder toBuilder() {
    // Every call throws, so generic code that edits messages through toBuilder must not be given
    // an UpdateResponse.
    throw new UnsupportedOperationException("Only the server builds an update");
  }

  public Map<String, String> getSettingsMap() {
    Map<String, String> settings = new HashMap<String, String>();
    JSONObject object = object("settings");
    for (Iterator<String> names = object.keys(); names.hasNext();) {
      String name = names.next();
      // optString gives each value as text, so a numeric setting such as 7000 arrives as "7000".
      settings.put(name, object.optString(name));
    }
    return settings;
  }

  public AdResponse getAds() {
    return new AdResponse(object("ads"));
  }

  public int getWaterfallCount() {
    return count("waterfall");
  }

  public Waterfall getWaterfall(int index) {
    return new Waterfall(item("waterfall", index));
  }
}
