package com.appbrain.proto;

import com.appbrain.e.MessageFormatException;

/**
 * The bytes are not a message.
 */
public final class InvalidMessageException extends MessageFormatException {
  /**
   * It is a MessageFormatException, so catches of that type handle parse failures too.
   */
  public InvalidMessageException(String message) {
    super(message);
  }
}
