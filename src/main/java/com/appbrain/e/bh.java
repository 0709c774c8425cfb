package com.appbrain.e;

/**
 * Thrown when bytes do not parse as a message.
 */
public class bh extends Exception {
  public bh(String message) {
    super(message);
  }
}
