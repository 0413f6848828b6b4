/*
 * Checks four ease-in-out curves by sampling each one at five evenly spaced times.
 */
package com.daimajia;

import static org.junit.Assert.assertEquals;

import com.daimajia.easing.BaseEasingMethod;

import org.junit.Test;

public class EasingTest {

    /** The curve from 0 to 10 over a duration of 1 at times 0, 1/4, 1/2, 3/4 and 1. */
    private static void assertCurve(BaseEasingMethod curve, float... expected) {
        // Sample i is taken at time i/4, with a start of 0, a change of 10 and a duration of 1, to
        // within 0.001.
        for (int i = 0; i < expected.length; i++)
            assertEquals(expected[i], curve.calculate(i / 4f, 0, 10, 1), 0.001f);
    }

    @Test
    public void theEaseInOutCurvesStartMeetHalfwayAndEnd() {
        // Each row's samples are symmetric: the value at 1/4 and the value at 3/4 add up to 10,
        // for example 1.25 + 8.75. The middle sample is 5.
        assertCurve(new com.daimajia.a.c.b_2(1), 0, 0.670f, 5, 9.330f, 10); // circ
        assertCurve(new com.daimajia.a.d.b_2(1), 0, 0.625f, 5, 9.375f, 10); // cubic
        assertCurve(new com.daimajia.a.h.b_2(1), 0, 1.25f, 5, 8.75f, 10); // quad
        assertCurve(new com.daimajia.a.i.b_2(1), 0, 0.156f, 5, 9.844f, 10); // quint
    }
}
