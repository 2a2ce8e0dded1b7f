/*
 * Checks one runtime permission and, when it is missing, requests it, returning true only if it is
 * already granted. On false the caller must continue later from onRequestPermissionsResult.
 */
package com.telderel.artizstudio.common.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限：已授予返回 true；否则发起申请并返回 false，结果在 onRequestPermissionsResult 中按 requestCode 处理
 */
public class PermissionUtil {

    public static boolean requestPermission(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous, and its result arrives in the activity's
        // onRequestPermissionsResult with the same requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    public static boolean requestPermission(Fragment fragment, String permission, int requestCode) {
        // The check goes through the fragment's activity, so the fragment must be attached. The
        // request goes through the fragment so that the result reaches the fragment's own
        // callback.
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        fragment.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }
}
