/*
 * Produces an MD5 hex digest, a Base64 string and a URL-encoded string from text, always encoding
 * the text as UTF-8 bytes first.
 */
package com.telderel.artizstudio.common.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 签名与编码
 */
public class PasswordUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * MD5，32 位小写十六进制
     */
    public static String md5Encode(String text) {
        try {
            // Each byte is masked to 0..255 and printed as two lowercase hex digits, so byte -1
            // gives "ff" and the output is always 32 characters long.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Base64 编码（UTF-8，不换行）
     */
    public static String set64Encryption(String text) {
        // Default flags would insert a line break every 76 characters and a trailing newline;
        // NO_WRAP gives a single line.
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }

    /**
     * URL 编码（UTF-8）
     */
    public static String toURLEncoded(String text) {
        // null becomes an empty string rather than an exception.
        if (text == null) {
            return "";
        }
        try {
            // URLEncoder turns spaces into "+" rather than "%20"; UTF-8 is always supported, so
            // the catch branch is not expected to run.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
