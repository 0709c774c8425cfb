package com.appbrain.e;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Base of every message: holds its fields, which go on the wire as one JSON
 * object in UTF-8.
 */
public abstract class Message {
  protected final JSONObject fields;

  protected Message(JSONObject fields) {
    // The object is kept as passed, not copied; subclasses read it directly.
    this.fields = fields;
  }

  public final byte[] toByteArray() {
    return fields.toString().getBytes(StandardCharsets.UTF_8);
  }

  /** A copy of the fields, for a builder or an enclosing message. */
  public final JSONObject toJson() {
    try {
      // Round-tripping through text copies nested objects too. A JSONException is rethrown
      // unchecked.
      return new JSONObject(fields.toString());
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  public abstract Builder toBuilder();

  /** The nested message of that name; an absent one has no fields. */
  protected final JSONObject object(String name) {
    JSONObject object = fields.optJSONObject(name);
    return object != null ? object : new JSONObject();
  }

  protected final int count(String name) {
    JSONArray list = fields.optJSONArray(name);
    return list == null ? 0 : list.length();
  }

  protected final JSONObject item(String name, int index) {
    // Unlike count, this throws NullPointerException when the list is absent, and gives null for
    // an index outside the list.
    return fields.optJSONArray(name).optJSONObject(index);
  }
}
