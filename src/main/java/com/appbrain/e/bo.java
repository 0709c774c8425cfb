package com.appbrain.e;

/**
 * Builder of a message.
 */
public interface bo {
  aq build();
}
