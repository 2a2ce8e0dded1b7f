/*
 * Serves Tab3_MineMyLikeFragment with two requests: a page of HomeStrategyEntity items via
 * ServerAPIModel.getMyNotes, and a like/collect operation via ServerAPIModel.userOperation.
 * onCreate registers them under INFO and LIKE_COLLECT. The public methods store their arguments in
 * fields and call start, and each factory reads those fields when it builds the request. Both
 * chains go through FilterCodeTransformer and then SchedulerTransformer, with errors handled by
 * OnErrorTransformer.
 */
package com.telderel.artizstudio.ui.present.tab4;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_MineMyLikeContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MineMyLikeFragment;
import com.wsloan.base.model.BaseDTO;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab4_MineMyLikePresent extends MyBasePresenter<Tab3_MineMyLikeFragment> implements Tab4_MineMyLikeContract.UserActionsListener {
    /**
     * Ids used by start to select a registered request; 0 and 5 must differ within this presenter.
     */
    public static final int INFO = 0;
    public static final int LIKE_COLLECT = 5;
    private String selectType;
    /**
     * The caller supplies pageIndex on every call; this presenter keeps no running page count.
     */
    private int pageIndex;
    private boolean isOperation;
    private String userID;
    private String resourceTypeCode;
    private String resourceTypeID;
    private String operationTypeCode;
    /**
     * Passed on unchanged to userOperation as part of the operation's inputs.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initInfo();
        initLikeCollect();
    }

    private void initLikeCollect() {
        Action2<Tab3_MineMyLikeFragment, BaseDTO<LikeCollectEntity>> onNext = new Action2<Tab3_MineMyLikeFragment, BaseDTO<LikeCollectEntity>>() {
            @Override
            public void call(Tab3_MineMyLikeFragment view, BaseDTO<LikeCollectEntity> baseDTO) {
                // Only code 0 reaches the fragment; a null or failed reply produces no callback,
                // so the fragment gets no error notice from here.
                if (baseDTO != null && baseDTO.getCode() == 0) {
                    view.userOperationSuccess(baseDTO.getContent());
                }
            }
        };
        restartableFirst(LIKE_COLLECT, new Func0<Observable<BaseDTO<LikeCollectEntity>>>() {
            @Override
            public Observable<BaseDTO<LikeCollectEntity>> call() {
                // The operation fields are read when LIKE_COLLECT starts, not at registration, so
                // they hold the last userOperation arguments.
                return ServerAPIModel.userOperation(userID, resourceTypeCode, resourceTypeID, operationTypeCode, isOperation, position)
                        .compose(new FilterCodeTransformer<LikeCollectEntity>())
                        .compose(new SchedulerTransformer<BaseDTO<LikeCollectEntity>>());
            }
        }, onNext, new OnErrorTransformer().onError());
    }

    private void initInfo() {
        Action2<Tab3_MineMyLikeFragment, BaseDTO<PageData<HomeStrategyEntity>>> onNext = new Action2<Tab3_MineMyLikeFragment, BaseDTO<PageData<HomeStrategyEntity>>>() {
            @Override
            public void call(Tab3_MineMyLikeFragment view, BaseDTO<PageData<HomeStrategyEntity>> baseDTO) {
                // Requires code 0, non-null content and non-null items; an empty items list still
                // goes to getMyNotesSuccess, and any null goes to getMyNotesErr.
                if (baseDTO != null && baseDTO.getCode() == 0 && baseDTO.getContent() != null && baseDTO.getContent().items != null) {
                    view.getMyNotesSuccess(baseDTO.getContent());
                } else {
                    view.getMyNotesErr();
                }
            }
        };
        restartableFirst(INFO, new Func0<Observable<BaseDTO<PageData<HomeStrategyEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<HomeStrategyEntity>>> call() {
                // The fields are read at start time, after getMyNotes has set them.
                return ServerAPIModel.getMyNotes(selectType, pageIndex)
                        .compose(new FilterCodeTransformer<PageData<HomeStrategyEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<PageData<HomeStrategyEntity>>>());
            }
        }, onNext, new OnErrorTransformer().onError());
    }

    @Override
    public void getMyNotes(String selectType, int pageIndex) {
        // Both fields are set before start because the INFO factory reads them only when the
        // request runs.
        this.selectType = selectType;
        this.pageIndex = pageIndex;
        start(INFO, false);
    }

    @Override
    public void userOperation(String userID, String resourceTypeCode, String resourceTypeID, String operationTypeCode, boolean isOperation, int position) {
        // All six fields are replaced on each call, then LIKE_COLLECT is started with them.
        this.userID = userID;
        this.resourceTypeCode = resourceTypeCode;
        this.resourceTypeID = resourceTypeID;
        this.operationTypeCode = operationTypeCode;
        this.isOperation = isOperation;
        this.position = position;
        start(LIKE_COLLECT, false);
    }
}
