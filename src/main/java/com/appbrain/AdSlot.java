package com.appbrain;

/**
 * Where in the app a mediated ad is shown.
 */
public enum AdSlot {
  /**
   * The only slot. Mediation requests carry it through RequestDataBuilder.setSlot.
   */
  DEFAULT
}
