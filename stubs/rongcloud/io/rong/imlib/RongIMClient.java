// Plain stand-in for the RongCloud IM SDK (not served; the IM service is not rebuilt): only what this app calls.
package io.rong.imlib;

public class RongIMClient {

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Without a server no connection error occurs, so there are no codes. */
    public enum ErrorCode {
    }
}
