/*
 * Parses text into numbers, trimming it first and never letting NumberFormatException escape. The
 * integer parsers retry through Double, so decimal or exponent text is truncated toward zero
 * instead of being rejected.
 */
package com.telderel.artizstudio.common.utils;

import android.text.TextUtils;

/**
 * 数字解析：空值或无法解析时为 0
 */
public class NumberUtils {

    /**
     * The result is boxed. "12.9" fails Integer.valueOf and becomes 12, and "-3.7" becomes -3.
     * "3000000000" falls through to the double cast, which saturates at Integer.MAX_VALUE, and
     * "NaN" gives 0.
     */
    public static Integer parseInteger(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        String text = value.trim();
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public static long parseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0L;
        }
        String text = value.trim();
        try {
            // "1e3" becomes 1000 through the double fallback; integer text beyond long range goes
            // the same way, saturating at Long.MAX_VALUE or Long.MIN_VALUE.
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    public static double parseDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0d;
        }
        try {
            // Accepts everything Double.parseDouble accepts, including "1e3", "NaN" and
            // "Infinity".
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * 解析可能带前导 0 的整数（如 "05"），无法解析时返回 defaultValue
     */
    public static int createIntegerWithZero(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // parseInt already ignores leading zeros, so "05" gives 5 and "-007" gives -7. Unlike
            // parseInteger, "5.0" gives defaultValue here.
            return Integer.parseInt(value.trim(), 10);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
