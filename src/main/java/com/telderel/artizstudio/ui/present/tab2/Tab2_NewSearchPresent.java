/*
 * Requests the hot-search list for the search screen. onCreate registers a single factory under
 * HOT_SEARCH with restartableFirst, and getHotSearchs triggers it through start. Unlike the other
 * callbacks shown, the success callback reports an unusable response to the view through
 * getHotSearchsFailed.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.NewHotSearchEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_NewSearchContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_NewSearchActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 功能：Present层接口，用于请求网络数据，会将相应的数据返回给Android层显示，Android层不能进行网络操作，都需要由Present层处理
 */
public class Tab2_NewSearchPresent extends MyBasePresenter<Tab2_NewSearchActivity>
        implements Tab2_NewSearchContract.UserActionsListener {

    /**
     * 获取热点搜索
     */
    public static final int HOT_SEARCH = 0;

    /**
     * 功能：初始化，配置网络数据的接收与失败处理
     */
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initHotSearch();
    }

    private void initHotSearch() {
        //请求网络成功后的结果处理
        Action2<Tab2_NewSearchActivity, BaseDTO<List<NewHotSearchEntity>>> onNext = new Action2<Tab2_NewSearchActivity, BaseDTO<List<NewHotSearchEntity>>>() {
            @Override
            public void call(Tab2_NewSearchActivity view, BaseDTO<List<NewHotSearchEntity>> response) {
                // getHotSearchsFailed is called when the response is null, its code is not 0, or
                // its content is null. For example, a response with code 0 and null content takes
                // the failed branch. Errors raised by the observable go to the OnErrorTransformer
                // handler and not to this else branch.
                if (response != null && response.getCode() == 0 && response.getContent() != null){
                    view.getHotSearchsSuccess(response.getContent());
                } else{
                    view.getHotSearchsFailed();
                }
            }
        };

        //初始化
        restartableFirst(HOT_SEARCH, new Func0<Observable<BaseDTO<List<NewHotSearchEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<NewHotSearchEntity>>> call() {
                // The request needs no arguments, so no fields have to be set before start.
                return ServerAPIModel
                        .getHotSearchs()
                        .compose(new FilterCodeTransformer<BaseDTO<List<NewHotSearchEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<NewHotSearchEntity>>>());
            }
        }, onNext, new OnErrorTransformer().onError());
    }

    /**
     * 功能：获取热点搜索
     */
    @Override
    public void getHotSearchs() {
        // Triggers the request registered under HOT_SEARCH in onCreate.
        start(HOT_SEARCH, false);
    }
}
