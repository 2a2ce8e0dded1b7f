// Plain stand-in for the Huawei HMS push agent (not served; the push service is not rebuilt): only what this app calls.
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rst);
}
