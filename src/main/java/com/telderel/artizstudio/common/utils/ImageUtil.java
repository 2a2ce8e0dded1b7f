/*
 * Writes a bitmap as a JPEG at quality 90 into FileUtil's pictures directory under the given name,
 * returning the absolute path, or null when the bitmap is null or the write fails.
 */
package com.telderel.artizstudio.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * 图片保存
 */
public class ImageUtil {

    /**
     * 把图片以 JPEG 存到应用的图片目录，返回文件路径；失败返回 null
     */
    public static String saveFile(Context context, String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(FileUtil.picturesDir(context), fileName);
        return FileUtil.writeJpeg(bitmap, file, 90) ? file.getAbsolutePath() : null;
    }
}
