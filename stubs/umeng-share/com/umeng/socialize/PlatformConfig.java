// Plain stand-in for the Umeng share SDK (not served; sharing is not rebuilt): only what this app calls.
package com.umeng.socialize;

public class PlatformConfig {

    /** Nothing to set up: there is no WeChat to share to. */
    public static void setWeixin(String id, String secret) {
    }
}
