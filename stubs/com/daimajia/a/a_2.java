package com.daimajia.a;

/**
 * Stand-in for the easing library's base as the shrunk curves name it: a value from the time, the
 * start value, the change and the duration.
 */
public abstract class a_2 {
    public abstract Float a(float currentTime, float startValue, float changeInValue, float duration);
}
