/*
 * Checks that CalcUtils rounds its results to two decimal places, including divideStr with an
 * explicit scale and rounding mode.
 */
package com.bradedex.houserepair.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.math.RoundingMode;

public class CalcUtilsTest {

    @Test
    public void resultsAreRoundedToTwoPlaces() {
        // A delta of 0 demands exact values: plain doubles give 0.30000000000000004 here.
        assertEquals(0.3, CalcUtils.add(0.1, 0.2), 0);
        assertEquals(1.56, CalcUtils.multiply(1.25, 1.25), 0);
        assertEquals(0.12, CalcUtils.divide(1.0, 8.0), 0);
        // Even with scale -1 the result has two places: 1.23 / 100 = 0.0123 gives "0.01".
        assertEquals("0.01", CalcUtils.divideStr(1.23, 100.0, -1, RoundingMode.HALF_DOWN));
        assertEquals("1.23", CalcUtils.divideStr(12345.0, 10000.0, 2, RoundingMode.HALF_DOWN));
    }
}
