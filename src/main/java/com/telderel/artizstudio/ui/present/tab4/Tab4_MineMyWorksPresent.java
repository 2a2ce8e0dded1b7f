/*
 * Serves Tab3_MineMyWorksFragment with two requests: a page of HomeStrategyEntity items from
 * ServerAPIModel.getMyNotes, and a like/collect operation through ServerAPIModel.userOperation.
 * onCreate registers them under INFO and LIKE_COLLECT. getMyNotes and userOperation store their
 * arguments in fields and call start, and the factories read those fields when the request is
 * built. Each chain applies FilterCodeTransformer and then SchedulerTransformer, and errors go to
 * OnErrorTransformer's handler.
 */
package com.telderel.artizstudio.ui.present.tab4;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_MineMyWorksContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MineMyWorksFragment;
import com.wsloan.base.model.BaseDTO;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab4_MineMyWorksPresent extends MyBasePresenter<Tab3_MineMyWorksFragment> implements Tab4_MineMyWorksContract.UserActionsListener {
    /**
     * start chooses a registered request by these ids, so 0 and 5 must stay distinct here.
     */
    public static final int INFO = 0;
    public static final int LIKE_COLLECT = 5;
    private String selectType;
    /**
     * Taken as given from each getMyNotes call; the presenter does not advance pages on its own.
     */
    private int pageIndex;
    private boolean isOperation;
    private String userID;
    private String resourceTypeCode;
    private String resourceTypeID;
    private String operationTypeCode;
    /**
     * Carried through to userOperation along with the other operation inputs.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initInfo();
        initLikeCollect();
    }

    private void initLikeCollect() {
        Action2<Tab3_MineMyWorksFragment, BaseDTO<LikeCollectEntity>> onNext = new Action2<Tab3_MineMyWorksFragment, BaseDTO<LikeCollectEntity>>() {
            @Override
            public void call(Tab3_MineMyWorksFragment view, BaseDTO<LikeCollectEntity> baseDTO) {
                // A null reply or a non-zero code is dropped without any fragment callback, unlike
                // the list reply, which always reports.
                if (baseDTO != null && baseDTO.getCode() == 0) {
                    view.userOperationSuccess(baseDTO.getContent());
                }
            }
        };
        restartableFirst(LIKE_COLLECT, new Func0<Observable<BaseDTO<LikeCollectEntity>>>() {
            @Override
            public Observable<BaseDTO<LikeCollectEntity>> call() {
                // The six operation fields are read when LIKE_COLLECT starts, so they reflect the
                // latest userOperation call.
                return ServerAPIModel.userOperation(userID, resourceTypeCode, resourceTypeID, operationTypeCode, isOperation, position)
                        .compose(new FilterCodeTransformer<LikeCollectEntity>())
                        .compose(new SchedulerTransformer<BaseDTO<LikeCollectEntity>>());
            }
        }, onNext, new OnErrorTransformer().onError());
    }

    private void initInfo() {
        Action2<Tab3_MineMyWorksFragment, BaseDTO<PageData<HomeStrategyEntity>>> onNext = new Action2<Tab3_MineMyWorksFragment, BaseDTO<PageData<HomeStrategyEntity>>>() {
            @Override
            public void call(Tab3_MineMyWorksFragment view, BaseDTO<PageData<HomeStrategyEntity>> baseDTO) {
                // Needs code 0, non-null content and non-null items to succeed. An empty items
                // list counts as success, while any null leads to getMyNotesErr.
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
                // selectType and pageIndex are read at start time, after getMyNotes has written
                // them.
                return ServerAPIModel.getMyNotes(selectType, pageIndex)
                        .compose(new FilterCodeTransformer<PageData<HomeStrategyEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<PageData<HomeStrategyEntity>>>());
            }
        }, onNext, new OnErrorTransformer().onError());
    }

    @Override
    public void getMyNotes(String selectType, int pageIndex) {
        // Written before start because the INFO factory reads them only once the request is
        // started.
        this.selectType = selectType;
        this.pageIndex = pageIndex;
        start(INFO, false);
    }

    @Override
    public void userOperation(String userID, String resourceTypeCode, String resourceTypeID, String operationTypeCode, boolean isOperation, int position) {
        // Every operation field is overwritten on each call before LIKE_COLLECT is started.
        this.userID = userID;
        this.resourceTypeCode = resourceTypeCode;
        this.resourceTypeID = resourceTypeID;
        this.operationTypeCode = operationTypeCode;
        this.isOperation = isOperation;
        this.position = position;
        start(LIKE_COLLECT, false);
    }
}
