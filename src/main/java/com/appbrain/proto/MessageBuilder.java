package com.appbrain.proto;

import com.appbrain.e.Message;
import com.appbrain.e.Builder;
import com.appbrain.util.EncodingUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * Base of the message builders: the fields set so far, and the helpers that
 * set them.
 */
public abstract class MessageBuilder implements Builder {
  protected final JSONObject fields;

  protected MessageBuilder(JSONObject fields) {
    this.fields = fields;
  }

  /** Parses the wire form of a message. */
  public static JSONObject parse(byte[] data, int length) throws InvalidMessageException {
    try {
      // Only the first length bytes are decoded, as UTF-8.
      return new JSONObject(new String(data, 0, length, StandardCharsets.UTF_8));
    } catch (JSONException e) {
      // The unchecked JSONException becomes the checked InvalidMessageException, keeping its text.
      throw new InvalidMessageException(e.getMessage());
    }
  }

  /** Sets the fields of the message in data over this builder's. */
  public final MessageBuilder mergeFrom(byte[] data, int length) throws InvalidMessageException {
    JSONObject parsed = parse(data, length);
    // Merges top-level fields only. A parsed field replaces this builder's whole value, so nested
    // fields aren't merged.
    for (Iterator<String> names = parsed.keys(); names.hasNext();) {
      String name = names.next();
      set(name, parsed.opt(name));
    }
    return this;
  }

  /** A copy of the fields, for the built message. */
  protected final JSONObject snapshot() {
    try {
      // Round-tripping through text gives a deep copy, so the built message shares nothing with
      // the builder.
      return new JSONObject(fields.toString());
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  protected final void set(String name, Object value) {
    try {
      fields.put(name, wire(value));
    } catch (JSONException e) {
      // put throws for NaN or infinite numbers. That failure surfaces unchecked here.
      throw new IllegalArgumentException(e);
    }
  }

  protected final void add(String name, Object value) {
    // The array is created on the first add. A value under the name that isn't an array is
    // replaced.
    if (fields.optJSONArray(name) == null) {
      set(name, new JSONArray());
    }
    fields.optJSONArray(name).put(wire(value));
  }

  /**
   * Turns values into what JSON holds: messages into their JSON, builders into a copy, bytes into
   * encoded text, and enums into their names.
   */
  private static Object wire(Object value) {
    if (value instanceof Message) {
      return ((Message) value).toJson();
    }
    if (value instanceof MessageBuilder) {
      return ((MessageBuilder) value).snapshot();
    }
    if (value instanceof ByteData) {
      return EncodingUtil.encode(((ByteData) value).toByteArray());
    }
    return value instanceof Enum ? ((Enum<?>) value).name() : value;
  }
}
