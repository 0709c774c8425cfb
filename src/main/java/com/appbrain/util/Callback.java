package com.appbrain.util;

/**
 * Receives the result of an asynchronous call.
 */
public interface Callback {
  /**
   * result is typed Object, so each receiver casts it to the type it expects.
   */
  void onResult(Object result);
}
