package com.appbrain.e;

/**
 * Builder of a message.
 */
public interface Builder {
  /**
   * Returns the message holding the fields set so far.
   */
  Message build();
}
