/*
 * Unwraps a paged list response into a plain list for an Rx chain: used with compose, it maps each
 * envelope to the items of its page. A null item list, or a page index past the page count, yields
 * a new empty list; otherwise the server's list passes through as it is. The numbered log calls
 * trace which branch ran.
 */
package com.telderel.artizstudio.ui.present.transformer;

import android.util.Log;

import com.telderel.artizstudio.common.network.dto.ContentListDTO;
import com.wsloan.base.model.BaseDTO;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ContentListDTO2EntityTransformer<T> implements Observable.Transformer<BaseDTO<ContentListDTO<T>>, List<T>> {
    @Override
    public Observable<List<T>> call(Observable<BaseDTO<ContentListDTO<T>>> observable) {
        return observable.map(new Func1<BaseDTO<ContentListDTO<T>>, List<T>>() {
            @Override
            public List<T> call(BaseDTO<ContentListDTO<T>> contentListDTOBaseDTO) {
                Log.i("测试",": 1");
                if (contentListDTOBaseDTO.getContent().getList() == null){
                    Log.i("测试",":2");
                    return new ArrayList<T>();
                } else if (contentListDTOBaseDTO.getContent().getPageindex()  == contentListDTOBaseDTO.getContent().getPagecount()){
                    Log.i("测试",": 3");
                    return contentListDTOBaseDTO.getContent().getList();
                } else if (contentListDTOBaseDTO.getContent().getPageindex()  > contentListDTOBaseDTO.getContent().getPagecount()){
                    Log.i("测试",": 4");
                    return new ArrayList<T>();
                } else {
                    Log.i("测试",": 5");
                    return contentListDTOBaseDTO.getContent().getList();
                }
            }
        });
    }
}
