// Plain stand-in for AndroidVideoCache (com.danikula, not served): no local caching proxy is rebuilt; getProxyUrl returns the url unchanged, so videos stream straight from their source.
package com.danikula.videocache;

import android.content.Context;

/**
 * Gives the address a player should open for a video URL.
 */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
