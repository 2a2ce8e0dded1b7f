/*
 * Presenter for the search result activity that runs a news search and like/collect operations.
 * onCreate registers both requests, under SEARCH_NEWS and LIKE_COLLECT. getGlobalNews and
 * userOperation store their arguments in fields and start the matching id. The factory registered
 * for that id reads those fields when it runs. Search results go to the activity as the whole dto,
 * while like/collect passes only the content.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.NewSearchNewsEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_SearchResultContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_SearchResultActivity;

import rx.functions.Action2;

public class Tab2_SearchResultPresent extends MyBasePresenter<Tab2_SearchResultActivity> implements Tab2_SearchResultContract.UserActionsListener {
    /**
     * Ids used both for registration and for start; LIKE_COLLECT has the same value, 5, as in the
     * order-share presenter.
     */
    public static final int SEARCH_NEWS = 0;//搜索资讯
    public static final int LIKE_COLLECT = 5;

    /**
     * Search arguments written by getGlobalNews; pageIndex is an int here, unlike the string page
     * indexes of the order-share presenter.
     */
    private String keyWord;
    private int pageIndex;

    /**
     * Like/collect arguments, read by the LIKE_COLLECT factory when it is started.
     */
    private String userID;
    private String resourceTypeCode;
    private String resourceTypeID;
    private String operationTypeCode;
    private boolean isOperation;
    private int position;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        iniSearchNews();
        initLikeCollect();

    }

    private void initLikeCollect() {
        Action2 onNext =
                (Action2<Tab2_SearchResultActivity, BaseDTO<LikeCollectEntity>>) (view, dto) -> {
                    // Non-zero codes are ignored here, and no error callback reaches the view.
                    if (dto != null && dto.getCode() == 0) {
                        view.userOperationSuccess(dto.getContent());
                    }
                };
        restartableFirst(LIKE_COLLECT, () -> ServerAPIModel.userOperation(userID,resourceTypeCode,resourceTypeID, operationTypeCode, isOperation,
                position)
                .compose(new FilterCodeTransformer<>())
                .compose(new SchedulerTransformer<>()), onNext, new OnErrorTransformer().onError());
    }

    //获取搜索资讯数据
    public void iniSearchNews(){
        Action2 onNext =
                (Action2<Tab2_SearchResultActivity, BaseDTO<PageData<NewSearchNewsEntity>>>) (view, dto) -> {
                    // Content is not checked for null, so the full dto, even one with null
                    // content, is handed to getGlobalNewsSuccess.
                    if (dto != null && dto.getCode() == 0) {
                        view.getGlobalNewsSuccess(dto);
                    }else {
                        view.getGlobalNewsErr();
                    }
                };
        // FilterCodeTransformer and onError receive no code here, unlike the cached requests of
        // the order-share presenter.
        restartableFirst(SEARCH_NEWS, () -> ServerAPIModel.getGlobalNews(keyWord,pageIndex)
                .compose(new FilterCodeTransformer<>())
                .compose(new SchedulerTransformer<>()), onNext, new OnErrorTransformer().onError());
    }


    @Override
    public void userOperation(String userID, String resourceTypeCode, String resourceTypeID, String operationTypeCode, boolean isOperation, int position) {
        this.userID = userID;
        this.resourceTypeCode = resourceTypeCode;
        this.resourceTypeID  = resourceTypeID;
        this.operationTypeCode = operationTypeCode;
        this.isOperation = isOperation;
        this.position = position;
        start(LIKE_COLLECT,false);
    }

    //获取搜索资讯数据
    @Override
    public void getGlobalNews(String keyWord, int pageIndex){
        // Both fields must be set before start, because the SEARCH_NEWS factory reads them only
        // when it runs.
        this.keyWord = keyWord;
        this.pageIndex = pageIndex;
        start(SEARCH_NEWS,true);
    }

}
