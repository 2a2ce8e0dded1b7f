// Plain stand-in for the vivo push SDK (not served; the push service is not rebuilt): only what this app calls.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
