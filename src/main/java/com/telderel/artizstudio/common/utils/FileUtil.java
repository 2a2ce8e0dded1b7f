/*
 * Static file helpers: existence and delete checks that treat null as false, stream-to-file copy,
 * and JPEG saving, either to the public Pictures directory with a media-scan broadcast or through
 * package-private helpers for an app-owned directory. Failures are logged and returned as false
 * instead of thrown. Output streams are closed in a finally block by a helper that ignores close
 * errors.
 */
package com.telderel.artizstudio.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean delete(String path) {
        // False both for a null path and for a failed delete, such as a missing file or a
        // non-empty directory.
        return path != null && new File(path).delete();
    }

    /**
     * 把输入流写入文件（覆盖）
     *
     * @param closeInput 写完后是否关闭输入流
     */
    public static boolean copy(InputStream in, String path, boolean closeInput) {
        OutputStream out = null;
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                // The mkdirs result is not checked; a failure surfaces when the FileOutputStream
                // is opened and leads to false.
                parent.mkdirs();
            }
            // FileOutputStream truncates an existing file, which is what gives the overwrite.
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "写入文件失败: " + path, e);
            return false;
        } finally {
            // Output is always closed; input only when closeInput is true, otherwise the caller
            // still owns it.
            close(out);
            if (closeInput) {
                close(in);
            }
        }
    }

    /**
     * 保存图片到相册（图片目录），并通知媒体库
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Fails when the Pictures directory is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (!writeJpeg(bitmap, file, 100)) {
            return false;
        }
        // The scan broadcast lets gallery apps see the new file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    /**
     * 应用自己的图片目录（没有外部存储时用内部目录）
     */
    static File picturesDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 以 JPEG 写入文件（覆盖）
     */
    static boolean writeJpeg(Bitmap bitmap, File file, int quality) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress returns false when encoding fails; whatever was written stays in the file.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return false;
            }
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "保存图片失败: " + file, e);
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Close errors are ignored, so cleanup never replaces the caller's own result.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
