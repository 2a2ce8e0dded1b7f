// Plain stand-in for the Umeng share SDK (not served; sharing is not rebuilt): the platforms this app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
