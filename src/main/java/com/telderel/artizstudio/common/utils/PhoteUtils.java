/*
 * Starts camera, photo-album, video-picker and UCrop activities with fixed request codes, and adds
 * permission checks before the camera or album when started from a Fragment. The camera path
 * creates a timestamped JPEG file and keeps its Uri in the static imageUri, so the result handler
 * reads the photo from there rather than from the returned Intent. takePhoto and takeAlbum may
 * stop to ask for permissions, and the caller must pass the permission result to
 * onPermissionResult for them to continue.
 */
package com.telderel.artizstudio.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * 拍照、相册、视频选择与裁剪。
 * 请求码：拍照 1，相册 2，视频 6，裁剪 UCrop.REQUEST_CROP；拍照的图片在 imageUri
 * 权限请求码（与各拍照页相同）：拍照前的存储 3，相册前的存储 4，相机 5
 */
public class PhoteUtils {

    /**
     * Public so callers can match them in onActivityResult.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_VIDEO = 6;

    private static final int PERMISSION_STORAGE_CAMERA = 3;
    private static final int PERMISSION_STORAGE_ALBUM = 4;
    private static final int PERMISSION_CAMERA = 5;

    /**
     * 最近一次拍照的图片
     */
    public static Uri imageUri;

    public static void openCamera(Activity activity) {
        // cameraIntent sets imageUri before the camera starts, so a second call before the result
        // arrives overwrites the first photo's Uri.
        activity.startActivityForResult(cameraIntent(activity), REQUEST_CAMERA);
    }

    public static void openCamera(Fragment fragment) {
        fragment.startActivityForResult(cameraIntent(fragment.getActivity()), REQUEST_CAMERA);
    }

    public static void openAlbum(Activity activity) {
        activity.startActivityForResult(albumIntent(), REQUEST_ALBUM);
    }

    public static void openAlbum(Fragment fragment) {
        fragment.startActivityForResult(albumIntent(), REQUEST_ALBUM);
    }

    /**
     * 有存储与相机权限时拍照；缺的权限先申请，结果交给 onPermissionResult
     */
    public static void takePhoto(Fragment fragment) {
        // The && short-circuits: the camera permission is requested only after storage is granted.
        // If storage is missing, only code 3 is requested here and the camera request continues in
        // onPermissionResult; if both are held, the camera opens at once.
        if (PermissionUtil.requestPermission(fragment, Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_STORAGE_CAMERA)
                && PermissionUtil.requestPermission(fragment, Manifest.permission.CAMERA, PERMISSION_CAMERA)) {
            openCamera(fragment);
        }
    }

    /**
     * 有存储权限时打开相册；否则先申请，结果交给 onPermissionResult
     */
    public static void takeAlbum(Fragment fragment) {
        // When storage is missing, the album opens later from onPermissionResult under code 4.
        if (PermissionUtil.requestPermission(fragment, Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_STORAGE_ALBUM)) {
            openAlbum(fragment);
        }
    }

    /**
     * takePhoto / takeAlbum 申请权限的结果：授予后接着做；不是它们的请求码时返回 false
     */
    public static boolean onPermissionResult(Fragment fragment, int requestCode, int[] grantResults) {
        // Each request asks for a single permission, so only the first result matters; an empty
        // array from a cancelled request counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        switch (requestCode) {
            case PERMISSION_STORAGE_CAMERA:
                // Once storage is granted, the camera permission is still checked: if it is held
                // the camera opens, otherwise code 5 is requested and that next result opens it.
                if (granted && PermissionUtil.requestPermission(fragment, Manifest.permission.CAMERA, PERMISSION_CAMERA)) {
                    openCamera(fragment);
                }
                // Own codes return true even when denied, telling the caller the result has been
                // handled.
                return true;
            case PERMISSION_CAMERA:
                if (granted) {
                    openCamera(fragment);
                }
                return true;
            case PERMISSION_STORAGE_ALBUM:
                if (granted) {
                    openAlbum(fragment);
                }
                return true;
            default:
                return false;
        }
    }

    public static void openGalleryVideo(Activity activity) {
        // setDataAndType is used because setting the data alone would clear the MIME type; the
        // picked video returns under code 6.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        activity.startActivityForResult(intent, REQUEST_VIDEO);
    }

    /**
     * 按固定比例裁剪
     */
    public static void startUCrop(Activity activity, Uri source, float ratioX, float ratioY) {
        uCrop(activity, source, ratioX, ratioY, false).start(activity);
    }

    public static void startUCrop(Fragment fragment, Uri source, float ratioX, float ratioY) {
        // Starting through the fragment delivers the crop result to the fragment's
        // onActivityResult with UCrop.REQUEST_CROP.
        uCrop(fragment.getActivity(), source, ratioX, ratioY, false).start(fragment.getActivity(), fragment);
    }

    /**
     * 以给定比例开始，可自由调整裁剪框
     */
    public static void startUCropeCropEnabled(Activity activity, Uri source, float ratioX, float ratioY) {
        uCrop(activity, source, ratioX, ratioY, true).start(activity);
    }

    private static UCrop uCrop(Context context, Uri source, float ratioX, float ratioY, boolean freeStyle) {
        // The output goes to the app cache with a millisecond timestamp, so successive crops do
        // not share a file.
        Uri destination = Uri.fromFile(new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
        UCrop.Options options = new UCrop.Options();
        // false locks the frame to ratioX:ratioY; true starts at that ratio but lets the user
        // reshape the frame.
        options.setFreeStyleCropEnabled(freeStyle);
        return UCrop.of(source, destination)
                .withAspectRatio(ratioX, ratioY)
                .withOptions(options);
    }

    private static Intent cameraIntent(Context context) {
        // Each shot gets a new timestamped file in FileUtil's pictures directory.
        File file = new File(FileUtil.picturesDir(context), "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(file);
        }
        // With EXTRA_OUTPUT set, the camera app writes the full-size photo to imageUri instead of
        // returning a small thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        return intent;
    }

    private static Intent albumIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Lets the user pick from the images in shared storage, returning under code 2.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }
}
