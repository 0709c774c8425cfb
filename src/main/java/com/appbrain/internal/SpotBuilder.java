package com.appbrain.internal;

/**
 * Builds the query string that identifies where an ad is shown.
 */
final class SpotBuilder {
  private final StringBuilder query = new StringBuilder();

  SpotBuilder setType(int type) {
    return append("type", String.valueOf(type));
  }

  SpotBuilder setOptionsId(int id) {
    return append("opt", String.valueOf(id));
  }

  /** @param tag the tag, URL-encoded */
  SpotBuilder setTag(String tag) {
    // Nothing is escaped here, so the tag must already be encoded.
    return append("tag", tag);
  }

  private SpotBuilder append(String name, String value) {
    // Every pair gets a leading '&': setType(2).setOptionsId(5) gives "&type=2&opt=5".
    query.append('&').append(name).append('=').append(value);
    return this;
  }

  @Override
  public String toString() {
    return query.toString();
  }
}
