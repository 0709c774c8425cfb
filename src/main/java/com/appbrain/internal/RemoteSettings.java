/*
 * Reads a setting stored as a string in RemoteConfig and parses it as a long. An absent or
 * non-numeric value, such as "abc", gives the default. RemoteConfig must already be bound by
 * SdkInitializer.initialize.
 */
package com.appbrain.internal;

/**
 * Numeric settings from the server.
 */
public final class RemoteSettings {
  private static final RemoteSettings instance = new RemoteSettings();

  public static RemoteSettings getInstance() {
    return instance;
  }

  public long getLong(String key, long defaultValue) {
    String value = RemoteConfig.getInstance().getValue(key, null);
    try {
      return value == null ? defaultValue : Long.parseLong(value);
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }
}
