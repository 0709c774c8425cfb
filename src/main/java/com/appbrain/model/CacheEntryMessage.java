/*
 * Stats record of one mediation placement, built through CacheEntryMessageBuilder; toBuilder
 * starts a builder from this message's JSON, and getEventCount counts its event list.
 */
package com.appbrain.model;

import com.appbrain.e.Message;

import org.json.JSONObject;

/**
 * The stats of one mediation placement.
 */
public final class CacheEntryMessage extends Message {
  CacheEntryMessage(JSONObject fields) {
    super(fields);
  }

  public static CacheEntryMessageBuilder newBuilder() {
    return new CacheEntryMessageBuilder(new JSONObject());
  }

  @Override
  public CacheEntryMessageBuilder toBuilder() {
    return new CacheEntryMessageBuilder(toJson());
  }

  public int getEventCount() {
    return count("event");
  }
}
