package com.appbrain.e;

/**
 * Thrown when bytes do not parse as a message.
 */
public class MessageFormatException extends Exception {
  /**
   * Checked, so code parsing bytes has to handle input that does not parse.
   */
  public MessageFormatException(String message) {
    super(message);
  }
}
