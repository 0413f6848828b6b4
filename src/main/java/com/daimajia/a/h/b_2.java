/*
 * Quadratic ease-in-out: a parabolic speed-up to the midpoint, mirrored by a slow-down after it.
 */
package com.daimajia.a.h;

public class b_2 extends com.daimajia.easing.BaseEasingMethod {

  public b_2(float duration) {
    super(duration);
  }

  @Override public Float calculate(float currentTime, float startValue, float changeInValue, float duration) {
    float v = currentTime / (duration / 2);
    if (v < 1) return changeInValue / 2 * v * v + startValue;
    // --v runs before v - 2 is read, so v = 2 becomes 1 and gives startValue + changeInValue.
    return -changeInValue / 2 * ((--v) * (v - 2) - 1) + startValue;
  }
}
