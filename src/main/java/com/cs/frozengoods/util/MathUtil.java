/*
 * Every public method converts its text inputs with toDecimal, adds them exactly in BigDecimal and
 * rounds only once in format, so sums carry no binary floating-point error.
 */
package com.cs.frozengoods.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Money arithmetic on decimal text. Results are plain text with two decimals ("12.50"); text that
 * is not a number (null, "", "null") counts as 0.
 */
public class MathUtil {

    public static String formatDouble(String value) {
        return format(toDecimal(value));
    }

    public static String plusStr(List<String> values) {
        BigDecimal sum = BigDecimal.ZERO;
        if (values != null) {
            for (String value : values) {
                sum = sum.add(toDecimal(value));
            }
        }
        return format(sum);
    }

    public static String plusStr(String a, String b) {
        // Example: "1.005" plus "2" is exactly 3.005, which rounds half-up to "3.01".
        return format(toDecimal(a).add(toDecimal(b)));
    }

    private static BigDecimal toDecimal(String value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String format(BigDecimal value) {
        // toPlainString keeps exponents out of the result: "1e2" parses to 1E+2 and comes back as
        // "100.00".
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
