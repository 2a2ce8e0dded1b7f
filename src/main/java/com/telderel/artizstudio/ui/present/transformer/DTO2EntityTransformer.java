/*
 * Strips the envelope from each emitted response and emits only its content, so subscribers
 * receive the payload type directly.
 */
package com.telderel.artizstudio.ui.present.transformer;

import com.wsloan.base.model.BaseDTO;

import rx.Observable;
import rx.functions.Func1;

public class DTO2EntityTransformer<T> implements Observable.Transformer<BaseDTO<T>, T> {
    public DTO2EntityTransformer() {
    }

    @Override
    public Observable<T> call(Observable<BaseDTO<T>> observable) {
        return observable.map(new Func1<BaseDTO<T>, T>() {
            @Override
            public T call(BaseDTO<T> tBaseDTO) {
                return tBaseDTO.getContent();
            }
        });

    }
}
