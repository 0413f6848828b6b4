/*
 * Cubic ease-in-out: speeds up over the first half of duration and slows down over the second.
 */
package com.daimajia.a.d;

public class b_2 extends com.daimajia.easing.BaseEasingMethod {

  public b_2(float duration) {
    super(duration);
  }

  @Override public Float calculate(float currentTime, float startValue, float changeInValue, float duration) {
    float v = currentTime / (duration / 2);
    if (v < 1) return changeInValue / 2 * v * v * v + startValue;
    // v -= 2 maps the second half onto -1..0, so the end value is startValue + changeInValue.
    return changeInValue / 2 * ((v -= 2) * v * v + 2) + startValue;
  }
}
