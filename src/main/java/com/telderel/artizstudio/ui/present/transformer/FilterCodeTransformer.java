/*
 * Screens server responses by result code before they reach subscribers: items with code 0 pass
 * the filter, and every other item is dropped after its side effects run. Code 2 clears the stored
 * token and its time, logs the user out and posts a token error string event. Any other code posts
 * a CodeErrorEvent and, when a request code was given, an ErrorResponseEvent. All results are
 * reported through the default EventBus rather than through the stream.
 */
package com.telderel.artizstudio.ui.present.transformer;

import android.util.Log;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.model.event.CodeErrorEvent;
import com.telderel.artizstudio.model.event.ErrorResponseEvent;
import com.telderel.artizstudio.model.event.LoadingEvent;

import de.greenrobot.event.EventBus;

import rx.Observable;
import rx.functions.Func1;

public class FilterCodeTransformer<T> implements Observable.Transformer {

    private static final String TAG = "FilterCodeTransformer";
    /**
     * Zero means no per-request error callback; only values above zero post an ErrorResponseEvent.
     */
    private int requestCode = 0;
    /**
     * Class name to report in error events; when set, it overrides the name taken from the
     * response content.
     */
    private String entityClass;

    public FilterCodeTransformer() {}

    public FilterCodeTransformer(int requestCode) {
        this.requestCode = requestCode;
    }

    public FilterCodeTransformer(String entityClass) {
        this.entityClass = entityClass;
    }

    @Override
    public Observable<BaseDTO<T>> call(Object observable) {
        return ((Observable<BaseDTO<T>>) observable).filter(new Func1<BaseDTO<T>, Boolean>() {
            @Override
            public Boolean call(BaseDTO<T> tBaseDTO) {
                // Posted for every response whatever its code, so the loading indicator is hidden
                // before the item is accepted or dropped.
                EventBus.getDefault().post(new LoadingEvent(false));
                switch (tBaseDTO.getCode()) {
                    case 0:
                        return true;
                    case 2:
                        // 登录失效
                        PrefserUtil.remove("key_token_value");
                        PrefserUtil.remove("key_token_time");
                        MyApplication.logout();
                        EventBus.getDefault().post("event_token_error");
                        return false;
                    default:
                        Log.d(TAG, "call: 错误");
                        CodeErrorEvent event = new CodeErrorEvent();
                        event.code = tBaseDTO.getCode();
                        event.message = tBaseDTO.getMessage();
                        // 错误实体
                        if (tBaseDTO.getContent() != null) {
                            event.entityClass = tBaseDTO.getContent().getClass().getSimpleName();
                        }
                        // 预设错误实体
                        if (entityClass != null) {
                            event.entityClass = entityClass;
                        }
                        // 发送错误
                        EventBus.getDefault().post(event);
                        Log.d(TAG, "错误信息：" + tBaseDTO.getMessage());
                        // 回调当前请求错误
                        if (requestCode > 0) {
                            EventBus.getDefault().post(new ErrorResponseEvent(requestCode));
                        }
                        return false;
                }
            }
        });
    }
}
