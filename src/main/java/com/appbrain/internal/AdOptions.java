package com.appbrain.internal;

/**
 * How the app wants its house ads shown.
 */
public final class AdOptions {
  private final int id;
  private final int layoutType;
  private final boolean forced;
  private final int style;

  /**
   * @param layoutType one of the layouts 0 to 3; -1 lets the ad choose
   * @param forced shows that layout whether or not the ad fits it
   * @param style the colours of the text layouts
   */
  public AdOptions(int id, int layoutType, boolean forced, int style) {
    // Nothing is checked here. A forced layoutType must be 0 to 3, or AdController.getForcedLayout
    // throws.
    this.id = id;
    this.layoutType = layoutType;
    this.forced = forced;
    this.style = style;
  }

  public int getId() {
    return id;
  }

  public int getLayoutType() {
    return layoutType;
  }

  public boolean isForced() {
    return forced;
  }

  public int getStyle() {
    return style;
  }
}
