/*
 * Quintic ease-in-out: a fifth-power curve, flatter at the ends and steeper at the midpoint than
 * the cubic form.
 */
package com.daimajia.a.i;

public class b_2 extends com.daimajia.easing.BaseEasingMethod {

  public b_2(float duration) {
    super(duration);
  }

  @Override public Float calculate(float currentTime, float startValue, float changeInValue, float duration) {
    float v = currentTime / (duration / 2);
    if (v < 1) return changeInValue / 2 * v * v * v * v * v + startValue;
    // After v -= 2, v lies in -1..0, so the bracket climbs from 1 to 2 across the second half.
    return changeInValue / 2 * ((v -= 2) * v * v * v * v + 2) + startValue;
  }
}
