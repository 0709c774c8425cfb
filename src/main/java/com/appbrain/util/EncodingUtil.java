/*
 * Turns bytes into unwrapped Base64 text for storage and back, and reports undecodable text as a
 * ParseException.
 */
package com.appbrain.util;

import android.util.Base64;

import java.text.ParseException;

/**
 * Base64 text for stored bytes.
 */
public final class EncodingUtil {
  private EncodingUtil() {
  }

  public static String encode(byte[] data) {
    return Base64.encodeToString(data, Base64.NO_WRAP);
  }

  public static byte[] decode(String text) throws ParseException {
    try {
      return Base64.decode(text, Base64.NO_WRAP);
    } catch (IllegalArgumentException e) {
      // The rejected text becomes the exception's message.
      throw new ParseException(text, 0);
    }
  }
}
