/*
 * Does add, subtract, multiply and divide on Double values through BigDecimal, so results avoid
 * binary floating-point drift. Every public method passes an operation code, an optional scale and
 * an optional rounding mode to calc, or to calcStr for text. A scale of -1 skips the extra
 * rescale, and a null mode means half down. Every result ends at exactly two decimal places.
 */
package com.bradedex.houserepair.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 四则运算类
 */
public class CalcUtils {

    /**
     * 加法
     */
    public static final int TYPE_ADD = 0;

    /**
     * 乘法
     */
    public static final int TYPE_MULTIPLY = 1;

    /**
     * 除法
     */
    public static final int TYPE_DIVIDE = 2;

    /**
     * 减法
     */
    public static final int TYPE_SUBTRACT = 3;

    /**
     * The four plain operations use scale -1 and half down. For example, add(0.1, 0.2) becomes
     * 0.10 + 0.20 = 0.30 and returns 0.3.
     */
    public static Double add(Double a, Double b) {
        return calc(a, b, -1, TYPE_ADD, null);
    }

    public static Double sub(Double a, Double b) {
        return calc(a, b, -1, TYPE_SUBTRACT, null);
    }

    public static Double multiply(Double a, Double b) {
        return calc(a, b, -1, TYPE_MULTIPLY, null);
    }

    public static Double divide(Double a, Double b) {
        return calc(a, b, -1, TYPE_DIVIDE, null);
    }


    /**
     * The scale s rescales the product with r before the final two-place rounding. For example,
     * multiply(1.25, 1.25, 4, HALF_UP) gives 1.5625, and the final rounding gives 1.56.
     */
    public static Double multiply(Double a, Double b, int s, RoundingMode r) {
        return calc(a, b, s, TYPE_MULTIPLY, r);
    }

    public static Double divide(Double a, Double b, int roundNumber, RoundingMode r) {
        return calc(a, b, roundNumber, TYPE_DIVIDE, r);
    }

    /**
     * Unlike divide, the result keeps its two-place text. For example, 1.0 / 2.0 gives "0.50"
     * rather than 0.5.
     */
    public static String divideStr(Double a, Double b, int roundNumber, RoundingMode r) {
        return calcStr(a, b, roundNumber, TYPE_DIVIDE, r);
    }

    /**
     * Returns a primitive double by unboxing calc's Double.
     */
    public static double divide2(Double a, Double b, int roundNumber, RoundingMode r) {
        return calc(a, b, roundNumber, TYPE_DIVIDE, r);
    }

    /**
     * Both operands are first set to two decimal places, rounded with r, or half down when r is
     * null. String.valueOf keeps the short decimal text, so 0.1 stays 0.1 rather than its binary
     * expansion.
     */
    private static Double calc(Double a, Double b, int s, int method, RoundingMode r) {
        RoundingMode mode = r == null ? RoundingMode.HALF_DOWN : r;
        // Under half down, an exact tie goes toward zero, so 2.345 becomes 2.34. A null, NaN or
        // infinite operand gives text that BigDecimal rejects with NumberFormatException.
        BigDecimal a1 = new BigDecimal(String.valueOf(a)).setScale(2, mode);
        BigDecimal b1 = new BigDecimal(String.valueOf(b)).setScale(2, mode);
        BigDecimal c1 = null;
        switch (method) {
            case TYPE_ADD:
                c1 = a1.add(b1);
                break;
            case TYPE_SUBTRACT:
                c1 = a1.subtract(b1);
                break;
            case TYPE_MULTIPLY:
                c1 = a1.multiply(b1);
                break;
            case TYPE_DIVIDE:
                // 除不尽时保留两位小数
                try {
                    // Exact division throws ArithmeticException when the quotient does not
                    // terminate. For example, 1.00 / 3.00 falls through to the two-place fallback
                    // and gives 0.33.
                    c1 = a1.divide(b1);
                } catch (ArithmeticException e) {
                    // The fallback always uses two places and half down and ignores r, so a later
                    // scale above 2 only adds zeros. A zero divisor throws here as well, and that
                    // exception reaches the caller.
                    c1 = a1.divide(b1, 2, RoundingMode.HALF_DOWN);
                }

                break;
            default:
                c1 = null;
        }
        // A scale of -1 means the operation's own scale is kept. Otherwise the result is rescaled
        // with r, or half down when r is null.
        if (r == null) {
            if (s != -1) {
                c1 = c1.setScale(s, mode);
            }
        } else {
            if (s != -1) {
                c1 = c1.setScale(s, r);
            }
        }
        // The returned value is always rounded to two decimal places.
        return c1.setScale(2, mode).doubleValue();
    }

    private static String calcStr(Double a, Double b, int s, int method, RoundingMode r) {
        RoundingMode mode = r == null ? RoundingMode.HALF_DOWN : r;
        BigDecimal a1 = new BigDecimal(String.valueOf(a)).setScale(2, mode);
        BigDecimal b1 = new BigDecimal(String.valueOf(b)).setScale(2, mode);
        BigDecimal c1 = null;
        switch (method) {
            case TYPE_ADD:
                c1 = a1.add(b1);
                break;
            case TYPE_SUBTRACT:
                c1 = a1.subtract(b1);
                break;
            case TYPE_MULTIPLY:
                c1 = a1.multiply(b1);
                break;
            case TYPE_DIVIDE:
                // 除不尽时保留两位小数
                try {
                    c1 = a1.divide(b1);
                } catch (ArithmeticException e) {
                    c1 = a1.divide(b1, 2, RoundingMode.HALF_DOWN);
                }
                break;
            default:
                c1 = null;
        }
        if (r == null) {
            if (s != -1) {
                c1 = c1.setScale(s, mode);
            }
        } else {
            if (s != -1) {
                c1 = c1.setScale(s, r);
            }
        }

        // BigDecimal text keeps the trailing zeros that doubleValue would drop.
        return c1.setScale(2, mode).toString();
    }

}
