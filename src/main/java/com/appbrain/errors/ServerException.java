package com.appbrain.errors;

/**
 * No host of the server answered.
 */
public class ServerException extends Exception {
  /**
   * Checked; the cause carries the underlying failure.
   */
  public ServerException(String message, Throwable cause) {
    super(message, cause);
  }
}
