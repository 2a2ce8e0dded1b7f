/*
 * Presents a user's notes list and a like/collect operation to the watched-issues fragment as two
 * network requests, each registered once in onCreate under its own id, INFO or LIKE_COLLECT. The
 * public methods getMyNotes and userOperation copy their arguments into fields and then start the
 * matching request. The registered factory reads those fields only when it runs, so the fields
 * carry the arguments from caller to request. Replies pass through the code-filter and scheduler
 * transformers, then reach the view through a success action; stream errors go to the shared error
 * handler.
 */
package com.telderel.artizstudio.ui.present.tab4;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_MineWatchedIssuesContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MineWatchedIssuesFragment;
import com.wsloan.base.model.BaseDTO;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab4_MineWatchedIssuesPresent extends MyBasePresenter<Tab3_MineWatchedIssuesFragment> implements Tab4_MineWatchedIssuesContract.UserActionsListener {
    /**
     * Request ids for the restartables. They must stay distinct, because each id selects one
     * registered factory and its callbacks.
     */
    public static final int INFO = 0;
    public static final int LIKE_COLLECT = 5;

    /**
     * Arguments for the notes request. getMyNotes writes them just before start(INFO, ...), and
     * the INFO factory reads them.
     */
    private String selectType;
    private int pageIndex;

    /**
     * Arguments held for the LIKE_COLLECT factory. A later userOperation call overwrites all of
     * them, so the request uses whatever the fields hold when the factory is invoked.
     */
    private String userID, resourceTypeCode, resourceTypeID, operationTypeCode;
    private boolean isOperation;
    private int position;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Both requests are registered here, so the ids later passed to start already have a
        // factory and callbacks bound to them.
        initInfo();
        initLikeCollect();
    }

    private void initLikeCollect() {
        Action2<Tab3_MineWatchedIssuesFragment, BaseDTO<LikeCollectEntity>> onSuccess = new Action2<Tab3_MineWatchedIssuesFragment, BaseDTO<LikeCollectEntity>>() {
            @Override
            public void call(Tab3_MineWatchedIssuesFragment view, BaseDTO<LikeCollectEntity> dto) {
                // Only code 0 reaches the view. A null dto or any other code is dropped without a
                // callback, whereas the notes request reports an error in that case.
                if(dto != null && dto.getCode() == 0){
                    view.userOperationSuccess(dto.getContent());
                }
            }
        };

        restartableFirst(LIKE_COLLECT, new Func0<Observable<BaseDTO<LikeCollectEntity>>>() {
            @Override
            public Observable<BaseDTO<LikeCollectEntity>> call() {
                return ServerAPIModel.userOperation(userID, resourceTypeCode, resourceTypeID, operationTypeCode, isOperation, position)
                        .compose(new FilterCodeTransformer<LikeCollectEntity>())
                        .compose(new SchedulerTransformer<BaseDTO<LikeCollectEntity>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    private void initInfo() {
        Action2<Tab3_MineWatchedIssuesFragment, BaseDTO<PageData<HomeStrategyEntity>>> onSuccess = new Action2<Tab3_MineWatchedIssuesFragment, BaseDTO<PageData<HomeStrategyEntity>>>() {
            @Override
            public void call(Tab3_MineWatchedIssuesFragment view, BaseDTO<PageData<HomeStrategyEntity>> dto) {
                // The page and its item list must both be present. For example, a code-0 reply
                // whose content has null items still goes to getMyNotesErr.
                if(dto != null && dto.getCode() == 0 && dto.getContent() != null && dto.getContent().items != null) {
                    view.getMyNotesSuccess(dto.getContent());
                }else{
                    view.getMyNotesErr();
                }
            }
        };

        restartableFirst(INFO, new Func0<Observable<BaseDTO<PageData<HomeStrategyEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<HomeStrategyEntity>>> call() {
                // selectType and pageIndex are read here, at request time, not when initInfo ran.
                return ServerAPIModel.getMyNotes(selectType, pageIndex)
                        .compose(new FilterCodeTransformer<PageData<HomeStrategyEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<PageData<HomeStrategyEntity>>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void getMyNotes(String selectType, int pageIndex) {
        this.selectType = selectType;
        this.pageIndex = pageIndex;
        // The fields are set before start so the factory builds the request from this call's
        // arguments.
        start(INFO, false);
    }

    @Override
    public void userOperation(String userID, String resourceTypeCode, String resourceTypeID, String operationTypeCode, boolean isOperation,
                              int position) {
        this.userID = userID;
        this.resourceTypeCode = resourceTypeCode;
        this.resourceTypeID = resourceTypeID;
        this.operationTypeCode = operationTypeCode;
        this.isOperation = isOperation;
        this.position = position;
        start(LIKE_COLLECT, false);
    }
}
