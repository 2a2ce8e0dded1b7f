/*
 * Formats numbers with thousands grouping and makes sure a URL has a scheme.
 */
package com.telderel.artizstudio.common.utils;

import java.text.DecimalFormat;

public class StringUtils {
    /**
     * 千分位 string
     */
    public static String getString(String num) {
        // Non-numeric input throws, and decimals are rounded away. With a comma separator,
        // "1234567.8" gives "1,234,568".
        DecimalFormat df = new DecimalFormat("###,###,###");
        double d = Double.parseDouble(num);
        num = df.format(d);
        return num;
    }

    /**
     * 给url加http
     */
    public static String getUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url;
    }

}
