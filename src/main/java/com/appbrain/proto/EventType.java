package com.appbrain.proto;

/**
 * The kinds of tracked events.
 */
public enum EventType {
  /**
   * Stored by name, and valueOf throws on a name it doesn't know, so renaming a value breaks
   * reading stored events.
   */
  CLICK, INSTALL, UNINSTALL, FINAL_CHECK, INVALID_URL
}
