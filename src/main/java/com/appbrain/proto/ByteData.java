/*
 * Copies the array on the way in and on the way out, so neither the caller's array nor a returned
 * array can change the stored bytes.
 */
package com.appbrain.proto;

/**
 * Immutable bytes held by a message.
 */
public final class ByteData {
  private final byte[] bytes;

  private ByteData(byte[] bytes) {
    this.bytes = bytes;
  }

  public static ByteData copyFrom(byte[] bytes) {
    return new ByteData(bytes.clone());
  }

  public byte[] toByteArray() {
    return bytes.clone();
  }
}
