/*
 * Builds a shared error callback for network requests that takes a request tag and the thrown
 * error. It hides the loading indicator and posts a NoLoginEorrorEvent when the message reports a
 * null fuid query value. It then posts a NetworkErrorEvent whose text depends on the exception
 * type. Last, for a positive request code, it posts an ErrorResponseEvent so that single request
 * can react.
 */
package com.telderel.artizstudio.ui.present.transformer;

import android.text.TextUtils;
import android.util.Log;

import com.telderel.artizstudio.model.event.ErrorResponseEvent;
import com.telderel.artizstudio.model.event.LoadingEvent;
import com.telderel.artizstudio.model.event.NetworkErrorEvent;
import com.telderel.artizstudio.model.event.NoLoginEorrorEvent;

import de.greenrobot.event.EventBus;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

import rx.functions.Action2;

/**
 * 统一错误处理
 */

public class OnErrorTransformer<V> {
    public Action2<V, Throwable> onError() {
        // Request code 0 skips the ErrorResponseEvent.
        return onError(0);
    }

    public Action2<V, Throwable> onError(int requestCode) {
        return new Action2<V, Throwable>() {
            @Override
            public void call(V requestTag, Throwable e) {
                // The class name of requestTag is the log tag, so the tag must not be null.
                Log.d(requestTag.getClass().getSimpleName(), "请求失败" + e.getMessage());
                EventBus.getDefault().post(new LoadingEvent(false));
                NetworkErrorEvent event = new NetworkErrorEvent();
                if (e != null && !TextUtils.isEmpty(e.getMessage())){
                    // Matches this exact message text; the no-login event is posted in addition to
                    // the network error below, not instead of it.
                    if (e.getMessage().equals("Query map contained null value for key 'fuid'.")){
                        EventBus.getDefault().post(new NoLoginEorrorEvent());
                    }
                }
                // Every branch reports code 408; only timeouts get their own message, and any
                // other error type is shown as a broken connection.
                if (e instanceof ConnectException) { // 网络错误
                    event.errorMsg = "网络连接中断";
                    event.httpCode = 408;
                    EventBus.getDefault().post(event);
                } else if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) { // 网络超时
                    event.errorMsg = "网络连接超时";
                    event.httpCode = 408;
                    EventBus.getDefault().post(event);
                } else { // 其他异常
                    event.errorMsg = "网络连接中断";
                    event.httpCode = 408;
                    EventBus.getDefault().post(event);
                }
                // 回调当前请求错误
                if (requestCode > 0) {
                    EventBus.getDefault().post(new ErrorResponseEvent(requestCode));
                }
            }
        };
    }
}
