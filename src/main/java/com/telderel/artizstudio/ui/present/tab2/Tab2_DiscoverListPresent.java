/*
 * Runs the paged news list and the like/collect operation for the discover list fragment. onCreate
 * registers both requests as restartables. getNewsList and userOperation first store their
 * arguments in fields and then start the matching restartable, and each factory reads those fields
 * when it builds the request. Successful page-1 results are cached per news type, while
 * like/collect results only go to the fragment.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.CacheService;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_DiscoverListContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_DiscoverListFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab2_DiscoverListPresent extends MyBasePresenter<Tab2_DiscoverListFragment> implements Tab2_DiscoverListContract.UserActionsListener{

    /**
     * Restartable ids; they must differ from each other within this presenter.
     */
    public static final int DISCOVER_LIST = 0;
    public static final int LIKE_COLLECT = 5;

    /**
     * Inputs of the latest getNewsList call, consumed by the news-list factory.
     */
    private String newsTypeID;
    private int pageIndex;
    private int pageSize;
    /**
     * Inputs of the latest userOperation call, consumed by the like/collect factory; each new call
     * overwrites them before the next start.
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
        // Both restartables are registered before any contract method can start them.
        initDisCorverList();
        initLikeCollect();
    }


    private void initDisCorverList() {
        Action2<Tab2_DiscoverListFragment,BaseDTO<PageData<HomeStrategyEntity>>> onSuccess = new Action2<Tab2_DiscoverListFragment, BaseDTO<PageData<HomeStrategyEntity>>>() {
            @Override
            public void call(Tab2_DiscoverListFragment tab2_discoverListFragment, BaseDTO<PageData<HomeStrategyEntity>> resData) {
                // Content is not null-checked, so a code 0 reply with null content still goes to
                // getNewsListSuccess.
                if (resData != null && resData.getCode() == 0){
                    tab2_discoverListFragment.getNewsListSuccess(resData.getContent());
                    // Only the first page is cached. With newsTypeID "12", the key becomes "3002"
                    // + "12", giving "300212", so each type keeps its own first page.
                    if (pageIndex ==1){
                        CacheService.save("3002" + newsTypeID,resData.getContent());
                    }
                }else {
                    tab2_discoverListFragment.getNewsListFailed();
                }
            }
        };
        restartableFirst(DISCOVER_LIST, new Func0<Observable<BaseDTO<PageData<HomeStrategyEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<HomeStrategyEntity>>> call() {
                // 3002 is shared by the code filter, the error handler and the cache key prefix.
                return ServerAPIModel.getNewsList(newsTypeID,pageIndex,pageSize)
                        .compose(new FilterCodeTransformer<BaseDTO<PageData<HomeStrategyEntity>>>(3002))
                        .compose(new SchedulerTransformer<BaseDTO<PageData<HomeStrategyEntity>>>());
            }
        },onSuccess,new OnErrorTransformer().onError(3002));
    }
    private void initLikeCollect() {
        Action2<Tab2_DiscoverListFragment,BaseDTO<LikeCollectEntity>> onSuccess = new Action2<Tab2_DiscoverListFragment, BaseDTO<LikeCollectEntity>>() {
            @Override
            public void call(Tab2_DiscoverListFragment tab2_discoverListFragment, BaseDTO<LikeCollectEntity> resData) {
                // Replies that are null or carry a non-zero code produce no fragment callback.
                if (resData != null && resData.getCode() == 0){
                    tab2_discoverListFragment.userOperationSuccess(resData.getContent());
                }
            }
        };
        restartableFirst(LIKE_COLLECT, new Func0<Observable<BaseDTO<LikeCollectEntity>>>() {
            @Override
            public Observable<BaseDTO<LikeCollectEntity>> call() {
                return ServerAPIModel.userOperation(userID,resourceTypeCode,resourceTypeID,operationTypeCode,isOperation,position)
                        .compose(new FilterCodeTransformer<BaseDTO<LikeCollectEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<LikeCollectEntity>>());
            }
        },onSuccess,new OnErrorTransformer().onError());
    }

    @Override
    public void getNewsList(String newsTypeID, int pageIndex, int pageSize) {
        // The fields must be set before start, because the factory reads them instead of taking
        // parameters.
        this.newsTypeID = newsTypeID;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;

        start(DISCOVER_LIST,false);
    }

    @Override
    public void userOperation(String userID, String resourceTypeCode, String resourceTypeID, String operationTypeCode, boolean isOperation, int position) {
        this.userID = userID;
        this.resourceTypeCode = resourceTypeCode;
        this.resourceTypeID = resourceTypeID;
        this.operationTypeCode = operationTypeCode;
        this.isOperation = isOperation;
        this.position = position;

        start(LIKE_COLLECT,false);
    }
}
