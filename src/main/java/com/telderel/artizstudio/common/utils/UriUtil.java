/*
 * Resolves a content or file Uri, such as one a picker returns, to a file-system path string.
 * getPath sorts the Uri by document-provider authority or by scheme, using the three is*Document
 * checks. Where needed it builds a query Uri for the provider and reads the _data column through
 * getDataColumn. Unmatched cases and failed queries give an empty string, though a null column
 * value or Uri path can come back as null.
 */
package com.telderel.artizstudio.common.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UriUtil {

    private static final String TAG = UriUtil.class.getSimpleName();
    private static int MAX_DES_LENGTH = 100;
    private static int MAX_TITLE_LENGTH = 50;

    /**
     * 获得Uri对应的绝对路径
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPath(final Context context, final Uri uri) {
        // Collection Uri for media documents, chosen from the type prefix of the document id; it
        // may be the image, video or audio collection.
        Uri mImageUri = null;
        // Starts empty so unmatched schemes and providers return "".
        String path = "";
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                // External-storage document ids take the form volume:relative/path. Only the
                // primary volume is mapped: primary:DCIM/a.jpg becomes the external storage
                // directory plus /DCIM/a.jpg, and other volumes leave the path empty.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
            // DownloadsProvider
            else if (isDownloadsDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                try {
                    // A numeric id is appended to the public downloads collection, e.g. 17 gives
                    // public_downloads/17. A non-numeric id makes Long.parseLong throw, and the
                    // original Uri is queried instead.
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));

                    path = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    path = getDataColumn(context, uri, null, null);
                }
            }
            // MediaProvider
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // Media ids take the form type:rowId, e.g. image:42 selects the external images
                // collection and the row with _id 42. Types other than image, video and audio
                // leave mImageUri null and the path empty.
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("image".equals(type)) {
                    mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    mImageUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    mImageUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // The row id goes in as a bound argument rather than being concatenated into the
                // selection.
                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{
                        split[1]
                };
                if (mImageUri != null) {
                    path = getDataColumn(context, mImageUri, selection, selectionArgs);
                }
            }
        }
        // MediaStore (and general)
        else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Other content Uris are queried directly for their _data column.
            path = getDataColumn(context, uri, null, null);
        }
        // File
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        // Null can reach this point, because uri.getPath and a null _data value can both return
        // it.
        if (path != null) {
            if (path.startsWith("file://")) {
                path = path.replaceFirst("file://", "");
                //for 中文路径
                try {
                    // URLDecoder turns '+' into a space, so literal plus signs are first escaped
                    // to %2B to survive; e.g. /sdcard/a+b%20c.jpg decodes to /sdcard/a+b c.jpg.
                    path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context       The context.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The path
     *
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

        // Queries only the _data column and returns the first row's value. A null cursor, an empty
        // result or an IllegalArgumentException, such as from a missing column, all yield "".
        Cursor cursor = null;
        final String column = MediaStore.Images.Media.DATA;
        final String[] projection = {
                column
        };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "get path by contentResolver");
        } finally {
            // Also runs after the early return, so the cursor is closed on every path.
            if (cursor != null)
                cursor.close();
        }
        return "";

    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     *
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     *
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     *
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
