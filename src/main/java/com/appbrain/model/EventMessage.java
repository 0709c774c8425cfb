package com.appbrain.model;

import com.appbrain.e.aq;

import org.json.JSONObject;

/**
 * One recorded mediation event.
 */
public final class EventMessage extends aq {
  EventMessage(JSONObject fields) {
    super(fields);
  }

  public static EventMessageBuilder newBuilder() {
    return new EventMessageBuilder(new JSONObject());
  }

  @Override
  public EventMessageBuilder toBuilder() {
    return new EventMessageBuilder(toJson());
  }
}
