/*
 * Event carrying the Uri of a cropped image; the field stays null until assigned.
 */
package com.telderel.artizstudio.model.event;

import android.net.Uri;

/**
 * 裁剪头像事件
 */
public class CropEvent {
    public Uri uri;
}
