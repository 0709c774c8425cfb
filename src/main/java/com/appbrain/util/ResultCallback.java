package com.appbrain.util;

/**
 * The name the mediation code uses for {@link Callback}.
 */
public interface ResultCallback extends Callback {
}
