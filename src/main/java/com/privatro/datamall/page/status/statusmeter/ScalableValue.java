package com.privatro.datamall.page.status.statusmeter;

import android.content.res.Resources;

/**
 * Class for values that can scale onscreen
 *
 */
public abstract class ScalableValue {

  /**
   * The value being scaled.
   */
  private float value = 0;

  /**
   * Tag to disambiguate multiple ScalableValue objects with the
   * same value and scale.
   */
  private Object tag = null;

  public ScalableValue(float value) {
    this.value = value;
  }
  public ScalableValue() {

  }

  public static float scaleTextSize(Resources res, float sz) {
    // densityDpi / 160 is the density scale: a 480 dpi screen gives 3.0, so a size of 24 becomes 72.
    float scale = res.getDisplayMetrics().densityDpi / 160.0f;
    return sz * scale;
  }
  
  public float getValue() {
    return value;
  }

  public void setValue(float value) {
    this.value = value;
  }

  public void setTag(Object tag) {
    this.tag = tag;
  }
  public Object getTag() {
    return tag;
  }

}
