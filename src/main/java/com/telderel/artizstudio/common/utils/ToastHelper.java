/*
 * Shows msg as a short toast through the application context, so no activity is needed.
 */
package com.telderel.artizstudio.common.utils;

import android.widget.Toast;

import com.telderel.artizstudio.MyApplication;

public class ToastHelper {

    public static void showToast(String msg){
        Toast.makeText(MyApplication.getContext(),msg, Toast.LENGTH_SHORT).show();
    }
}
