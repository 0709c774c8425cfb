package com.appbrain.internal;

/**
 * The host lists used until the settings name others.
 */
enum ServerDefaults {
  PROTO_SERVER("http://127.0.0.1"),
  AD_SERVER("http://127.0.0.1");

  private final String hosts;

  ServerDefaults(String hosts) {
    this.hosts = hosts;
  }

  @Override
  public String toString() {
    // Returns the comma-separated host list, the form createServer takes.
    return hosts;
  }
}
