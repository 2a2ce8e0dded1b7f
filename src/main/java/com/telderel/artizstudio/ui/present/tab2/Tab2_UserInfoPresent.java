/*
 * Drives three server requests for the user-info activity: loading a community page by id, a user
 * operation on a resource, and following a user. Each public method saves its arguments in fields
 * and then calls start with a request id. The factory registered for that id in onCreate reads the
 * fields when it runs. The sheet handler requires non-null content, but the follow and operation
 * handlers check only the response code. Every start here passes false.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.UserSheetEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_UserInfoContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_UserInfoActivity;

import rx.functions.Action2;

public class Tab2_UserInfoPresent extends MyBasePresenter<Tab2_UserInfoActivity>
        implements Tab2_UserInfoContract.UserActionsListener {
    /**
     * Ids 1, 5 and 6 are distinct within this presenter. LIKE_COLLECT has the same value, 5, as in
     * the watched-note presenter.
     */
    public static final int SHEET = 1;
    public static final int LIKE_COLLECT = 5;
    public static final int WATCH = 6;
    /**
     * id feeds only the community-page request. userID belongs to the user operation, and
     * watchedUserId to the follow request.
     */
    private String id;
    private String userID;
    private String resourceTypeCode;
    private String resourceTypeID;
    private String operationTypeCode;
    private boolean isOperation;
    private int position;
    private String watchedUserId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initSheet();
        initLikeCollect();
        initWatch();
    }

    private void initWatch() {
        Action2<Tab2_UserInfoActivity, BaseDTO<Boolean>> onSuccess = (activity, result) -> {
            // Only code 0 is checked. The Boolean content is never read, so false or null content
            // still reports a follow success.
            if (result != null && result.getCode() == 0) {
                activity.followUserSuccess();
            }
        };
        restartableFirst(WATCH,
                () -> ServerAPIModel.followUser(watchedUserId)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>()),
                onSuccess,
                new OnErrorTransformer().onError());
    }

    private void initLikeCollect() {
        // This handler's result type is a BaseDTO from a different package than the one imported
        // for the other handlers.
        Action2<Tab2_UserInfoActivity, com.wsloan.base.model.BaseDTO<LikeCollectEntity>> onSuccess = (activity, result) -> {
            // The content is passed on without a null check, so userOperationSuccess can receive
            // null when the code is 0.
            if (result != null && result.getCode() == 0) {
                activity.userOperationSuccess(result.getContent());
            }
        };
        // All six operation fields are read when the factory runs, so userOperation must store
        // every one of them before starting.
        restartableFirst(LIKE_COLLECT,
                () -> ServerAPIModel.userOperation(userID,
                        resourceTypeCode,
                        resourceTypeID,
                        operationTypeCode,
                        isOperation,
                        position)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>()),
                onSuccess,
                new OnErrorTransformer().onError());
    }

    private void initSheet() {
        Action2<Tab2_UserInfoActivity, BaseDTO<UserSheetEntity>> onSuccess = (activity, result) -> {
            // Unlike the other two handlers, this one also needs non-null content before it calls
            // the activity.
            if (result != null && result.getCode() == 0 && result.getContent() != null) {
                activity.getCommunityPageSuccess(result.getContent());
            }
        };
        restartableFirst(SHEET,
                () -> ServerAPIModel.getCommunityPage(id)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>()),
                onSuccess,
                new OnErrorTransformer().onError());
    }

    @Override
    public void getCommunityPage(String id) {
        this.id = id;
        // This passes false, as every start in this class does, whereas the seat and wedding-place
        // presenters pass true.
        start(SHEET, false);
    }

    @Override
    public void userOperation(String userID,
                              String resourceTypeCode,
                              String resourceTypeID,
                              String operationTypeCode,
                              boolean isOperation,
                              int position) {
        // All six fields are assigned before start, because the LIKE_COLLECT factory reads them
        // together.
        this.userID = userID;
        this.resourceTypeCode = resourceTypeCode;
        this.resourceTypeID = resourceTypeID;
        this.operationTypeCode = operationTypeCode;
        this.isOperation = isOperation;
        this.position = position;
        start(LIKE_COLLECT, false);
    }

    @Override
    public void followUser(String watchedUserId) {
        // The id is stored first so the WATCH factory follows this user, not one from an earlier
        // call.
        this.watchedUserId = watchedUserId;
        start(WATCH, false);
    }
}
