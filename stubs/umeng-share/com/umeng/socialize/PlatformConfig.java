// Plain stand-in for the Umeng share SDK (not served; sharing is not rebuilt): only what this app calls.
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinId;
    private static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
