/*
 * Validates phone numbers and email addresses against fixed regular expressions, and rounds
 * doubles to two decimal places. checkPhoneNumber adds toast messages on top of the silent
 * checkPhoneNumber2 test, so code that shows no UI can call the latter directly.
 */
package com.telderel.artizstudio.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 格式校验与数字格式化
 */
public class FormatUtils {

    /**
     * Matches exactly eleven digits that start with 1 and have nothing before or after them, so
     * "+8613800000000" fails.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 校验手机号，不通过时提示
     */
    public static boolean checkPhoneNumber(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!checkPhoneNumber2(phone)) {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 是否为 11 位手机号
     */
    public static boolean checkPhoneNumber2(String phone) {
        // The input is trimmed before matching, so surrounding spaces are tolerated, and null
        // gives false instead of throwing.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 保留两位小数（四舍五入），如 12.5 得 "12.50"
     */
    public static String get2Decimal(double value) {
        // Building the BigDecimal from String.valueOf keeps the double's shortest decimal text, so
        // 2.675 rounds to "2.68" rather than working from its binary value. toPlainString avoids
        // exponent notation. NaN or infinite input throws NumberFormatException.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
