/*
 * Drives three server requests for a cover-story news screen: a paged news list, a paged community
 * list filtered by type, select type and keyword, and a like or collect operation on a resource.
 * onCreate registers each request as a restartable keyed by an int constant. The public contract
 * methods copy their arguments into fields and then start the matching restartable, whose factory
 * reads those fields when it builds the request. Results reach the fragment through per-request
 * success actions, and the first pages of both lists are written to CacheService.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.CacheService;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_CoverStoryNewsContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_CoverStoryNewsFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class  Tab2_CoverStoryNewsPresent extends MyBasePresenter<Tab2_CoverStoryNewsFragment> implements Tab2_CoverStoryNewsContract.UserActionsListener{

    /**
     * Restartable ids; each registered request needs its own value so that start can select it.
     */
    public static final int DISCOVER_LIST = 0;
    public static final int COMMUNITIES = 1;
    public static final int LIKE_COLLECT = 5;

    /**
     * Arguments of the latest getNewsList call, read by the news-list factory when the request is
     * built.
     */
    private String newsTypeID;
    private int pageIndex;
    private int pageSize;
    /**
     * Arguments of the latest userOperation call, read by the like/collect factory.
     */
    private String userID;
    private String resourceTypeCode;
    private String resourceTypeID;
    private String operationTypeCode;
    private boolean isOperation;
    private int position;
    /**
     * Arguments of the latest getCommunitys call. The 1 suffix keeps them apart from the news-list
     * fields, which share names but belong to the other request. pageIndex1 stays a String and is
     * parsed only for the first-page cache check.
     */
    private String keyWord1;
    private String selectType1;
    private String newsTypeID1;
    private String pageIndex1;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // All three restartables are registered here, before any contract method can call start on
        // their ids.
        initDisCorverList();
        initLikeCollect();
        initCommunities();
    }
    private void initCommunities(){
        Action2<Tab2_CoverStoryNewsFragment, BaseDTO<PageData<HomeStrategyEntity>>>onSuccess = new Action2<Tab2_CoverStoryNewsFragment, BaseDTO<PageData<HomeStrategyEntity>>>() {
            @Override
            public void call(Tab2_CoverStoryNewsFragment tab2_coverStoryNewsFragment, BaseDTO<PageData<HomeStrategyEntity>> resData) {
                // A null reply, a non-zero code or null content all go to getCommunitysFailed.
                if (resData != null && resData.getCode() == 0 && resData.getContent() != null){
                    tab2_coverStoryNewsFragment.getCommunitysSuccess(resData.getContent());
                    // Only the first page is cached. For pageIndex1 "1" and newsTypeID1 "7", the
                    // key is "11005" + "7", which gives "110057", the same key format the news
                    // list uses.
                    if (NumberUtils.parseInteger(pageIndex1)==1){
                        CacheService.save("11005" + newsTypeID1,resData.getContent());
                    }
                }else {
                    tab2_coverStoryNewsFragment.getCommunitysFailed();
                }
            }
        };
        restartableFirst(COMMUNITIES, new Func0<Observable<BaseDTO<PageData<HomeStrategyEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<HomeStrategyEntity>>> call() {
                // The factory runs when the restartable starts, so it sees the field values set by
                // the most recent getCommunitys call. The same number 11005 goes to the code
                // filter, the error handler and the cache key prefix.
                return ServerAPIModel.GetCommunitys(newsTypeID1, selectType1, keyWord1,pageIndex1)
                        .compose(new FilterCodeTransformer<BaseDTO<PageData<HomeStrategyEntity>>>(11005))
                        .compose(new SchedulerTransformer<BaseDTO<PageData<HomeStrategyEntity>>>());
            }
        },onSuccess,new OnErrorTransformer().onError(11005));
    }


    private void initDisCorverList() {
        Action2<Tab2_CoverStoryNewsFragment,BaseDTO<PageData<HomeStrategyEntity>>> onSuccess = new Action2<Tab2_CoverStoryNewsFragment, BaseDTO<PageData<HomeStrategyEntity>>>() {
            @Override
            public void call(Tab2_CoverStoryNewsFragment tab2_discoverListFragment, BaseDTO<PageData<HomeStrategyEntity>> resData) {
                // Unlike the community path, content is not checked for null here, so a code 0
                // reply with null content is still passed to getNewsListSuccess.
                if (resData != null && resData.getCode() == 0){
                    tab2_discoverListFragment.getNewsListSuccess(resData.getContent());
                    // Caches only page 1, under "11005" followed by the news type ID.
                    if (pageIndex ==1){
                        CacheService.save("11005" + newsTypeID,resData.getContent());
                    }
                }else {
                    tab2_discoverListFragment.getNewsListFailed();
                }
            }
        };
        restartableFirst(DISCOVER_LIST, new Func0<Observable<BaseDTO<PageData<HomeStrategyEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<HomeStrategyEntity>>> call() {
                return ServerAPIModel.getNewsList(newsTypeID,pageIndex,pageSize)
                        .compose(new FilterCodeTransformer<BaseDTO<PageData<HomeStrategyEntity>>>(11005))
                        .compose(new SchedulerTransformer<BaseDTO<PageData<HomeStrategyEntity>>>());
            }
        },onSuccess,new OnErrorTransformer().onError(11005));
    }
    private void initLikeCollect() {
        Action2<Tab2_CoverStoryNewsFragment,BaseDTO<LikeCollectEntity>> onSuccess = new Action2<Tab2_CoverStoryNewsFragment, BaseDTO<LikeCollectEntity>>() {
            @Override
            public void call(Tab2_CoverStoryNewsFragment tab2_discoverListFragment, BaseDTO<LikeCollectEntity> resData) {
                // There is no else branch, so a null reply or a non-zero code leaves the fragment
                // without any callback from this action.
                if (resData != null && resData.getCode() == 0){
                    tab2_discoverListFragment.userOperationSuccess(resData.getContent());
                }
            }
        };
        restartableFirst(LIKE_COLLECT, new Func0<Observable<BaseDTO<LikeCollectEntity>>>() {
            @Override
            public Observable<BaseDTO<LikeCollectEntity>> call() {
                // position is sent to the server along with the resource identifiers. The filter
                // and the error handler get no code here, unlike the list requests.
                return ServerAPIModel.userOperation(userID,resourceTypeCode,resourceTypeID,operationTypeCode,isOperation,position)
                        .compose(new FilterCodeTransformer<BaseDTO<LikeCollectEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<LikeCollectEntity>>());
            }
        },onSuccess,new OnErrorTransformer().onError());
    }

    @Override
    public void getNewsList(String newsTypeID, int pageIndex, int pageSize) {
        // The fields must be written before start, since the factory reads them rather than taking
        // arguments.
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

    @Override
    public void getCommunitys(String newsTypeID, String selectType, String keyWord, String pageIndex) {
        this.newsTypeID1 = newsTypeID;
        this.selectType1 = selectType;
        this.keyWord1 = keyWord;
        this.pageIndex1 = pageIndex;

        start(COMMUNITIES,false);
    }


}
