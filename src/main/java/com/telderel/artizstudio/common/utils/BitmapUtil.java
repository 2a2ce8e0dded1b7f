/*
 * Converts bitmaps to size-capped JPEG bytes or to a Drawable, and decodes image files.
 */
package com.telderel.artizstudio.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.telderel.artizstudio.MyApplication;

import java.io.ByteArrayOutputStream;

/**
 * 位图转换
 */
public class BitmapUtil {

    /**
     * 分享缩略图的大小上限（微信要求不超过 128KB）
     */
    private static final int MAX_THUMB_BYTES = 128 * 1024;

    /**
     * 转成 JPEG 字节，逐步降低质量直到不超过 128KB
     */
    public static byte[] bitmapToByteJpg(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality goes 100, 90 and so on down to 10, recompressing each time; if quality 10 is
        // still over the cap, those bytes are returned anyway.
        while (out.size() > MAX_THUMB_BYTES && quality > 10) {
            quality -= 10;
            // reset() discards the previous attempt, so the buffer holds only the latest encoding.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        return new BitmapDrawable(MyApplication.getContext().getResources(), bitmap);
    }

    /**
     * 读取本地图片
     */
    public static Bitmap getBitmap(String path) {
        // Returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }
}
