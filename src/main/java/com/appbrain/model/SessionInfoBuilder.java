/*
 * Sets the process id of a SessionInfo; build copies the fields, so the builder can be reused
 * without changing built messages.
 */
package com.appbrain.model;

import com.appbrain.proto.MessageBuilder;

import org.json.JSONObject;

/**
 * Builds a {@link SessionInfo}.
 */
public final class SessionInfoBuilder extends MessageBuilder {
  SessionInfoBuilder(JSONObject fields) {
    super(fields);
  }

  public SessionInfoBuilder setProcessId(int processId) {
    set("processId", processId);
    return this;
  }

  @Override
  public SessionInfo build() {
    return new SessionInfo(snapshot());
  }
}
