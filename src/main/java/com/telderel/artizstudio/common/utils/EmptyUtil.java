/*
 * Treats null, whitespace-only text, empty collections and empty maps as empty; anything else,
 * including arrays and numbers, is not empty.
 */
package com.telderel.artizstudio.common.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 判空
 */
public class EmptyUtil {

    /**
     * null、空白字符串、空集合、空 Map 为空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            // trim() strips only characters up to U+0020, so a full-width space counts as content.
            return obj.toString().trim().length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        return false;
    }
}
