/*
 * Circular ease-in-out: flat at both ends of duration and steepest at the midpoint.
 */
package com.daimajia.a.c;

public class b_2 extends com.daimajia.easing.BaseEasingMethod {

  public b_2(float duration) {
    super(duration);
  }

  @Override public Float calculate(float currentTime, float startValue, float changeInValue, float duration) {
    // v spans 0 to 2, and v = 1 gives startValue + changeInValue / 2.
    float v = currentTime / (duration / 2);
    if (v < 1) return -changeInValue / 2 * ((float)Math.sqrt(1 - v * v) - 1) + startValue;
    return changeInValue / 2 * ((float)Math.sqrt(1 - (v -= 2) * v) + 1) + startValue;
  }
}
