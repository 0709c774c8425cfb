package com.appbrain.proto;

import com.appbrain.e.bh;

/**
 * The bytes are not a message.
 */
public final class InvalidMessageException extends bh {
  public InvalidMessageException(String message) {
    super(message);
  }
}
