/*
 * Presenter for a fragment that lists topic communities page by page and sends like or collect
 * operations. onCreate registers the two requests with restartableFirst under COMMUNITIES and
 * LIKE_COLLECT. Each public action method stores its arguments in fields and then calls start with
 * false, so the factory reads those values when it builds the request. The community callback
 * sends either the page data or an error notice to Tab2_IssueHotestFragment, while the operation
 * callback reports success only.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_IssueHotestContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_IssueHotestFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab2_IssueHotestPresent extends MyBasePresenter<Tab2_IssueHotestFragment>
        implements Tab2_IssueHotestContract.UserActionsListener {

    /**
     * Keys binding each restartableFirst registration to its start call; only these two are used
     * in this presenter.
     */
    public static final int COMMUNITIES = 2;
    public static final int LIKE_COLLECT = 5;

    /**
     * Query of the latest getTopicCommunitys call; pageIndex stays a String and goes to the server
     * call as given.
     */
    private String topicID;
    private String selectType;
    private String pageIndex;
    /**
     * Sent with the operation request to ServerAPIModel.userOperation; this presenter does not use
     * it in any other way.
     */
    private int position;

    /**
     * Arguments of the latest userOperation call, held until the LIKE_COLLECT factory reads them.
     */
    private String userID;
    private String resourceTypeCode;
    private String resourceTypeID;
    private String operationTypeCode;
    private boolean isOperation;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Registers both keys before either action method can start them.
        initLikeCollect();
        initCommunities();
    }

    private void initCommunities() {
        Action2 onNext = new Action2<Tab2_IssueHotestFragment, BaseDTO<PageData<HomeStrategyEntity>>>() {
            @Override
            public void call(Tab2_IssueHotestFragment tab2_issueHotestFragment, BaseDTO<PageData<HomeStrategyEntity>> response) {
                // Any response failing this check, including a null one, goes to
                // getTopicCommunitysError, so the fragment hears back either way; thrown errors go
                // to OnErrorTransformer's handler instead.
                if (response != null && response.getCode() == 0 && response.getContent() != null) {
                    tab2_issueHotestFragment.getTopicCommunitysSuccess(response.getContent());
                } else {
                    tab2_issueHotestFragment.getTopicCommunitysError();
                }
            }
        };

        Func0 func0 = new Func0<Observable<BaseDTO<PageData<HomeStrategyEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<HomeStrategyEntity>>> call() {
                return ServerAPIModel.getTopicCommunitys(topicID, selectType, pageIndex)
                        .compose(new FilterCodeTransformer<PageData<HomeStrategyEntity>>())
                        .compose(new SchedulerTransformer<PageData<HomeStrategyEntity>>());
            }
        };

        restartableFirst(COMMUNITIES, func0, onNext, new OnErrorTransformer().onError());
    }

    private void initLikeCollect() {
        Action2 onNext = new Action2<Tab2_IssueHotestFragment, BaseDTO<LikeCollectEntity>>() {
            @Override
            public void call(Tab2_IssueHotestFragment tab2_issueHotestFragment, BaseDTO<LikeCollectEntity> response) {
                // Content is not checked for null, and a nonzero code produces no view call.
                if (response != null && response.getCode() == 0)
                    tab2_issueHotestFragment.userOperationSuccess(response.getContent());
            }
        };

        Func0 func0 = new Func0<Observable<BaseDTO<LikeCollectEntity>>>() {
            @Override
            public Observable<BaseDTO<LikeCollectEntity>> call() {
                // All six fields are read when the factory runs, so they reflect the most recent
                // userOperation call.
                return ServerAPIModel.userOperation(userID, resourceTypeCode, resourceTypeID, operationTypeCode, isOperation, position)
                        .compose(new FilterCodeTransformer<LikeCollectEntity>())
                        .compose(new SchedulerTransformer<LikeCollectEntity>());
            }
        };

        restartableFirst(LIKE_COLLECT, func0, onNext, new OnErrorTransformer().onError());
    }

    @Override
    public void userOperation(String userID, String resourceTypeCode, String resourceTypeID, String operationTypeCode, boolean isOperation, int position) {
        this.userID = userID;
        this.resourceTypeCode = resourceTypeCode;
        this.resourceTypeID = resourceTypeID;
        this.operationTypeCode = operationTypeCode;
        this.isOperation = isOperation;
        this.position = position;
        // Fields are assigned first because the factory reads them, not these arguments.
        start(LIKE_COLLECT, false);
    }

    @Override
    public void getTopicCommunitys(String topicID, String selectType, String pageIndex) {
        this.topicID = topicID;
        this.selectType = selectType;
        this.pageIndex = pageIndex;
        // Same order as userOperation: store the paging query, then start.
        start(COMMUNITIES, false);
    }

}
