/*
 * Drives two network requests for a fragment that lists collected items: a paged collection load
 * and a single like or collect operation on one item. Each public method stores its arguments in
 * fields, then starts the request registered under its id in onCreate. The registered factory
 * reads those fields only when it builds the observable, so the arguments must be stored before
 * start is called. Results reach the fragment through success callbacks that first check for a
 * non-null DTO with code 0. Errors raised in the stream go to the handler from OnErrorTransformer
 * instead.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.MyCollectEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_MyCollectOthersContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MyCollectOthersFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_MyCollectOthersPresent extends MyBasePresenter<Tab3_MyCollectOthersFragment> implements Tab3_MyCollectOthersContract.UserActionsListener {

    /**
     * Query parameters for the collection page request; myCollection writes them and the
     * COLLECT_OTHERS factory reads them.
     */
    private String resourceTypeCode;
    private int pageIndex;

    /**
     * Parameters of the like or collect request. resourceTypeCode2 is kept apart from
     * resourceTypeCode, so an operation never changes the type code that a later page reload
     * sends.
     */
    private String userID;
    private String resourceTypeCode2, resourceTypeID, operationTypeCode;
    /**
     * Sent to the server together with the other operation fields.
     */
    private int position;

    /**
     * Request ids. Each registration in onCreate and its matching start call use the same value,
     * and the two ids differ so the two requests stay separate.
     */
    public static final int COLLECT_OTHERS = 1;
    public static final int LIKE_COLLECT = 5;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initCollectOthers();
        initLikeCollect();
    }

    private void initLikeCollect() {
        Action2<Tab3_MyCollectOthersFragment, BaseDTO<LikeCollectEntity>> onSuccess = new Action2<Tab3_MyCollectOthersFragment, BaseDTO<LikeCollectEntity>>() {
            @Override
            public void call(Tab3_MyCollectOthersFragment fragment, BaseDTO<LikeCollectEntity> likeCollectEntityBaseDTO) {
                // A null DTO or a non-zero code is dropped here without notice, unlike the
                // collection list, which reports an error to the fragment.
                if (likeCollectEntityBaseDTO != null && likeCollectEntityBaseDTO.getCode() == 0) {
                    fragment.userOperationSuccess(likeCollectEntityBaseDTO.getContent());
                }
            }
        };

        restartableFirst(LIKE_COLLECT, new Func0<Observable<BaseDTO<LikeCollectEntity>>>() {
            @Override
            public Observable<BaseDTO<LikeCollectEntity>> call() {
                // The fields are read at build time, so the request carries the values from the
                // latest userOperation call. The response passes through the code filter first and
                // then the scheduler transformer.
                return ServerAPIModel.userOperation(userID, resourceTypeCode2, resourceTypeID, operationTypeCode, true, position)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    private void initCollectOthers() {
        Action2<Tab3_MyCollectOthersFragment, BaseDTO<PageData<MyCollectEntity>>> onSuccess = new Action2<Tab3_MyCollectOthersFragment, BaseDTO<PageData<MyCollectEntity>>>() {
            @Override
            public void call(Tab3_MyCollectOthersFragment fragment, BaseDTO<PageData<MyCollectEntity>> pageDataBaseDTO) {
                // Both a null DTO and a non-zero code lead to myCollectionErr. Errors raised in
                // the stream itself go to the OnErrorTransformer handler instead.
                if (pageDataBaseDTO != null && pageDataBaseDTO.getCode() == 0) {
                    fragment.myCollectionSuccess(pageDataBaseDTO);
                } else {
                    fragment.myCollectionErr();
                }
            }
        };

        restartableFirst(COLLECT_OTHERS, new Func0<Observable<BaseDTO<PageData<MyCollectEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<MyCollectEntity>>> call() {
                // pageIndex is sent as given; this class does no paging arithmetic.
                return ServerAPIModel.myCollection(resourceTypeCode, pageIndex)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void myCollection(String resourceTypeCode, int pageIndex) {
        // Store first, then start, because the factory reads the fields only when it builds the
        // request. For example, a call with page 2 stores 2, and the request built next asks for
        // page 2.
        this.resourceTypeCode = resourceTypeCode;
        this.pageIndex = pageIndex;
        start(COLLECT_OTHERS, true);
    }

    @Override
    public void userOperation(String userID, String resourceTypeCode, String resourceTypeID, String operationTypeCode, boolean isToggle, int position) {
        // All five operation fields are written before start, so the factory builds the request
        // from one consistent set of values.
        this.userID = userID;
        this.resourceTypeCode2 = resourceTypeCode;
        this.resourceTypeID = resourceTypeID;
        this.operationTypeCode = operationTypeCode;
        this.position = position;
        start(LIKE_COLLECT, false);
    }
}
