/*
 * getPinyin maps each character of the trimmed text in turn. ASCII characters are upper-cased. Any
 * other character goes to firstLetter, which encodes it in GB2312 and finds which STARTS range the
 * two-byte code falls in. A character with no matching range is kept as it is.
 */
package com.telderel.artizstudio.ui.widget.pinyin;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母，用于宾客名单的排序和字母索引。
 * 没有用完整的拼音表：GB2312 一级汉字按拼音排序，按其编码所在区间即可查出首字母。
 * 英文字母转大写原样保留；二级汉字（按部首排序，查不出）和其他字符原样保留，排序时归入"#"。
 * 例："张三" 得 "ZS"，"Amy" 得 "AMY"。
 */
public class PinyinUtil {

    /**
     * 23 letters: no pinyin syllable begins with I, U or V, so those letters have no range.
     */
    private static final char[] LETTERS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N',
            'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    /** GB2312 code of the first level-one character of each letter above, then the end of level one. */
    private static final int[] STARTS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3,
            0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};

    public static String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : text.trim().toCharArray()) {
            // Digits, spaces and punctuation below 0x80 are kept as they are; only letters are
            // changed by toUpperCase.
            if (c < 0x80) {
                builder.append(Character.toUpperCase(c));
            } else {
                char letter = firstLetter(c);
                builder.append(letter != 0 ? letter : c);
            }
        }
        return builder.toString();
    }

    private static char firstLetter(char c) {
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
        // A character GB2312 cannot encode comes back as a single replacement byte rather than two
        // bytes, so it gets no letter.
        if (bytes.length != 2) {
            return 0;
        }
        // The two bytes, read as unsigned, form one code with the lead byte high.
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        for (int i = 0; i < LETTERS.length; i++) {
            // STARTS has one more entry than LETTERS, so STARTS[i + 1] is the end of letter i's
            // range, and the last letter ends at the level-one limit.
            if (code >= STARTS[i] && code < STARTS[i + 1]) {
                return LETTERS[i];
            }
        }
        // Codes below the first start, or at or past the last entry, fall through to 0.
        return 0;
    }
}
