/*
 * Builds a Rong IM UserInfo from the stored user: the id as a string, the display name, and the
 * avatar URL, or an empty Uri when the avatar is blank.
 */
package com.telderel.artizstudio.common.utils;

import android.net.Uri;

import com.telderel.artizstudio.MyApplication;

import io.rong.imlib.model.UserInfo;

import org.jsoup.helper.StringUtil;

public class RongUserInfo {

    public static UserInfo getUserInfo() {
        return new UserInfo("" + MyApplication.getUserInfoEntity().id, MyApplication.getUserInfoEntity().displayName(), Uri.parse(!StringUtil.isBlank(MyApplication.getUserInfoEntity().avatar) ? MyApplication.getUserInfoEntity().avatar : ""));
    }
}
