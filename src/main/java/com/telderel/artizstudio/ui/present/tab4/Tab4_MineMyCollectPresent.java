/*
 * Serves Tab3_MineMyCollectFragment with two server requests: pages of HomeStrategyEntity items
 * from ServerAPIModel.getMyNotes, and like/collect operations sent through
 * ServerAPIModel.userOperation. onCreate registers both requests under INFO and LIKE_COLLECT.
 * getMyNotes and userOperation copy their arguments into fields and call start, and each factory
 * reads those fields when the request is built. Both chains pass through FilterCodeTransformer and
 * then SchedulerTransformer, and errors go to OnErrorTransformer's handler.
 */
package com.telderel.artizstudio.ui.present.tab4;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_MineMyCollectContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MineMyCollectFragment;
import com.wsloan.base.model.BaseDTO;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab4_MineMyCollectPresent extends MyBasePresenter<Tab3_MineMyCollectFragment> implements Tab4_MineMyCollectContract.UserActionsListener {
    /**
     * The ids 0 and 5 only need to differ from each other here; start looks up the registered
     * request by id.
     */
    public static final int INFO = 0;
    public static final int LIKE_COLLECT = 5;
    private String selectType;
    /**
     * pageIndex is passed through as the caller gives it; no paging state is kept, so the fragment
     * chooses each page.
     */
    private int pageIndex;
    private boolean isOperation;
    private String userID;
    private String resourceTypeCode;
    private String resourceTypeID;
    private String operationTypeCode;
    /**
     * Forwarded to userOperation with the other operation fields; the presenter does not use it
     * otherwise.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initInfo();
        initLikeCollect();
    }

    private void initLikeCollect() {
        Action2<Tab3_MineMyCollectFragment, BaseDTO<LikeCollectEntity>> onNext = new Action2<Tab3_MineMyCollectFragment, BaseDTO<LikeCollectEntity>>() {
            @Override
            public void call(Tab3_MineMyCollectFragment view, BaseDTO<LikeCollectEntity> baseDTO) {
                // There is no else branch: a null reply or a non-zero code calls nothing on the
                // fragment, unlike the list reply.
                if (baseDTO != null && baseDTO.getCode() == 0) {
                    view.userOperationSuccess(baseDTO.getContent());
                }
            }
        };
        restartableFirst(LIKE_COLLECT, new Func0<Observable<BaseDTO<LikeCollectEntity>>>() {
            @Override
            public Observable<BaseDTO<LikeCollectEntity>> call() {
                // All six operation fields are read at start time, so userOperation sets them
                // before calling start.
                return ServerAPIModel.userOperation(userID, resourceTypeCode, resourceTypeID, operationTypeCode, isOperation, position)
                        .compose(new FilterCodeTransformer<LikeCollectEntity>())
                        .compose(new SchedulerTransformer<BaseDTO<LikeCollectEntity>>());
            }
        }, onNext, new OnErrorTransformer().onError());
    }

    private void initInfo() {
        Action2<Tab3_MineMyCollectFragment, BaseDTO<PageData<HomeStrategyEntity>>> onNext = new Action2<Tab3_MineMyCollectFragment, BaseDTO<PageData<HomeStrategyEntity>>>() {
            @Override
            public void call(Tab3_MineMyCollectFragment view, BaseDTO<PageData<HomeStrategyEntity>> baseDTO) {
                // Success needs code 0, non-null content and non-null items. An empty items list
                // still counts as success, while a null at any of these levels goes to
                // getMyNotesErr.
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
                // selectType and pageIndex are read when the request starts, so they carry the
                // values of the last getMyNotes call.
                return ServerAPIModel.getMyNotes(selectType, pageIndex)
                        .compose(new FilterCodeTransformer<PageData<HomeStrategyEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<PageData<HomeStrategyEntity>>>());
            }
        }, onNext, new OnErrorTransformer().onError());
    }

    @Override
    public void getMyNotes(String selectType, int pageIndex) {
        // Stored first because the INFO factory reads these fields only after start.
        this.selectType = selectType;
        this.pageIndex = pageIndex;
        start(INFO, false);
    }


    @Override
    public void userOperation(String userID, String resourceTypeCode, String resourceTypeID, String operationTypeCode, boolean isOperation, int position) {
        // Each call overwrites every operation field before starting LIKE_COLLECT.
        this.userID = userID;
        this.resourceTypeCode = resourceTypeCode;
        this.resourceTypeID = resourceTypeID;
        this.operationTypeCode = operationTypeCode;
        this.isOperation = isOperation;
        this.position = position;
        start(LIKE_COLLECT, false);
    }
}
