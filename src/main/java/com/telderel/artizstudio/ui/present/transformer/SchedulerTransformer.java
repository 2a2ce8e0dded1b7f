/*
 * Raw Transformer: call casts its argument to Observable and returns it subscribed on the io
 * scheduler and observed on the Android main thread. A non-Observable argument fails the cast.
 */
package com.telderel.artizstudio.ui.present.transformer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 请求在 io 线程执行，结果回到主线程。
 * 调用处的类型参数有的写整个返回类型（BaseDTO&lt;X&gt;），有的只写其中的数据类型（X），
 * 所以这里不约束流的元素类型。
 */
public class SchedulerTransformer<T> implements Observable.Transformer {

    @Override
    public Observable call(Object observable) {
        return ((Observable<?>) observable).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
