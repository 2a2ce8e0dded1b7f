// Plain stand-in for the Huawei HMS push agent (not served; the push service is not rebuilt): only what this app calls.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
