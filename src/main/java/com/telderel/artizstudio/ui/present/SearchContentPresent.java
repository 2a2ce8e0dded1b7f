/*
 * Presenter for Common_SearchContentFragment that runs a paged news search by keyword and a
 * like/collect user operation. onCreate registers both restartables. getGlobalNews and
 * userOperation copy their arguments into fields, then start SEARCH_NEWS with a loading event or
 * LIKE_COLLECT without one. Each factory reads those fields when it builds its request, so a new
 * call overwrites the previous arguments. A failed search reply is reported to the fragment, while
 * a failed like/collect reply is dropped.
 */
package com.telderel.artizstudio.ui.present;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.NewSearchNewsEntity;
import com.telderel.artizstudio.ui.contract.SearchContentContract;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.common.Common_SearchContentFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * Description: 内容搜索结果逻辑层
 */
public class SearchContentPresent extends MyBasePresenter<Common_SearchContentFragment> implements SearchContentContract.UserActionsListener {

    /**
     * Ids 0 and 5; only their distinctness matters to start.
     */
    public static final int SEARCH_NEWS = 0, LIKE_COLLECT = 5;

    /**
     * Search arguments, written together by getGlobalNews.
     */
    private String keyWord;
    private int pageIndex;

    //喜欢 收藏 用户ID
    private String userID;
    //喜欢 收藏 资源类型
    private String resourceTypeCode;
    //喜欢 收藏 资源ID
    private String resourceTypeID;
    //喜欢 收藏 操作类型
    private String operationTypeCode;
    //喜欢 收藏 true 1 false 0
    private boolean isOperation;
    //喜欢 收藏 取消喜欢+ 操作的下标
    private int position;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        iniSearchNews();
        initLikeCollect();
    }

    private void initLikeCollect() {

        Action2<Common_SearchContentFragment, BaseDTO<LikeCollectEntity>> onSuccess =
                new Action2<Common_SearchContentFragment, BaseDTO<LikeCollectEntity>>() {

                    @Override
                    public void call(Common_SearchContentFragment common_searchContentFragment, BaseDTO<LikeCollectEntity> baseDTO) {

                        if (baseDTO != null && baseDTO.getCode() == 0) {
                            // Forwards the content on code 0 without a null check, so a null
                            // content can reach the fragment; other replies are ignored.
                            common_searchContentFragment.userOperationSuccess(baseDTO.getContent());
                        }
                    }
                };

        restartableFirst(LIKE_COLLECT, new Func0<Observable<BaseDTO<LikeCollectEntity>>>() {
                    @Override
                    public Observable<BaseDTO<LikeCollectEntity>> call() {
                        // All six operation fields are read here, so they reflect the most recent
                        // userOperation call.
                        return ServerAPIModel.userOperation( userID,  resourceTypeCode,  resourceTypeID,  operationTypeCode,  isOperation,  position)
                                .compose(new FilterCodeTransformer<BaseDTO<LikeCollectEntity>>())
                                .compose(new SchedulerTransformer<BaseDTO<LikeCollectEntity>>());
                    }
                }, onSuccess
                , new OnErrorTransformer().onError());
    }

    @Override
    public void userOperation(String userID, String resourceTypeCode, String resourceTypeID, String operationTypeCode, boolean isOperation, int position) {
        // All six fields are written before start so the factory builds the request from one
        // consistent set.
        this.userID = userID;
        this.resourceTypeCode = resourceTypeCode;
        this.resourceTypeID = resourceTypeID;
        this.operationTypeCode = operationTypeCode;
        this.isOperation = isOperation;
        this.position = position;
        start(LIKE_COLLECT,false);
    }


    public void iniSearchNews() {

        Action2<Common_SearchContentFragment, BaseDTO<PageData<NewSearchNewsEntity>>> onSuccess = new Action2<Common_SearchContentFragment, BaseDTO<PageData<NewSearchNewsEntity>>>() {

            @Override
            public void call(Common_SearchContentFragment common_searchContentFragment, BaseDTO<PageData<NewSearchNewsEntity>> baseDTO) {

                // A null DTO or nonzero code calls getGlobalNewsErr, so the fragment gets a
                // callback for every delivered reply; errors raised on the stream go to the
                // OnErrorTransformer handler instead.
                if (baseDTO != null && baseDTO.getCode() == 0) {
                    common_searchContentFragment.getGlobalNewsSuccess(baseDTO);
                } else {
                    common_searchContentFragment.getGlobalNewsErr();
                }
            }
        };

        restartableFirst(SEARCH_NEWS, new Func0<Observable<BaseDTO<PageData<NewSearchNewsEntity>>>>() {
                    @Override
                    public Observable<BaseDTO<PageData<NewSearchNewsEntity>>> call() {

                        // e.g. getGlobalNews("art", 1) stores "art" and 1 before start, so this
                        // call searches "art" on page 1; before any call the fields are null and
                        // 0.
                        return ServerAPIModel.getGlobalNews(keyWord, pageIndex)
                                .compose(new FilterCodeTransformer<BaseDTO<PageData<NewSearchNewsEntity>>>())
                                .compose(new SchedulerTransformer<BaseDTO<PageData<NewSearchNewsEntity>>>());
                    }
                }, onSuccess
                , new OnErrorTransformer().onError());
    }

    @Override
    public void getGlobalNews(String keyWord, int pageIndex) {
        this.keyWord = keyWord;
        this.pageIndex = pageIndex;
        // Passing true is the same as the one-argument start: a loading event is posted.
        start(SEARCH_NEWS, true);
    }
}
