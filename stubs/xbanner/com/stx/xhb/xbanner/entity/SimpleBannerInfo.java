// Stand-in for XBanner (com.stx.xhb, not served): only what this app calls.
package com.stx.xhb.xbanner.entity;

/**
 * A banner page's data; the app's banner entities give their picture URL.
 */
public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
