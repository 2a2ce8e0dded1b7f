/*
 * Update information: the updateType checks choose between a reminder and a forced update,
 * isNewVersion compares against the installed code, and buildApkPath names where the APK is
 * stored.
 */
package com.telderel.artizstudio.model;

import android.os.Environment;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class VersionEntity implements Serializable {

    public int versionCode;
    public String versionName;
    public String url;
    public String content;
    public String updateType;// 更新类型，Tips：提示，Force：强制

    public boolean isRemindUpdate() {
        return "Tips".equals(updateType);
    }

    public boolean isForceUpdate() {
        return "Force".equals(updateType);
    }

    public String buildApkPath() {
        return String.format("%s/%s/apk/galleria_%s.apk",
                Environment.getExternalStorageDirectory(),
                "galleria",
                versionName);
    }


    /**
     * Needs a non-blank url and a lower installed code: installed 5 against 6 gives true, while 6
     * against 6 gives false.
     */
    public boolean isNewVersion(int versionCode) {
        return StringUtils.isNotBlank(url) && versionCode < this.versionCode;
    }
}
