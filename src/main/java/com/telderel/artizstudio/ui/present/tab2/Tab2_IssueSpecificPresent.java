/*
 * Loads the details of one topic and sends the user's like or collect operation for the topic
 * detail screen. onCreate registers two request factories with restartableFirst, under
 * ISSUE_DETAILS and LIKE_COLLECT. getTopicDetail and userOperation copy their arguments into
 * fields and then call start with the matching ID. The factories read those fields when they build
 * the request, so each field has to be set before its start call. Results go back to the view
 * through getTopicDetailSuccess or userOperationSuccess.
 */
package com.telderel.artizstudio.ui.present.tab2;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.IssueDetailsEntity;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_IssueSpecificContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_IssueSpecificActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 功能：Present层接口，用于请求网络数据，会将相应的数据返回给Android层显示，Android层不能进行网络操作，都需要由Present层处理
 */
public class Tab2_IssueSpecificPresent extends MyBasePresenter<Tab2_IssueSpecificActivity>
        implements Tab2_IssueSpecificContract.UserActionsListener {

    private String id; //话题的ID

    /**
     * These six fields match userOperation's parameters one for one. They hold the last
     * operation's arguments until the LIKE_COLLECT factory reads them to build the request.
     */
    private String userID;
    private String resourceTypeCode;
    private String resourceTypeID;
    private String operationTypeCode;
    private boolean isOperation;
    private int position;


    /**
     * 获取指定话题详情
     */
    public static final int ISSUE_DETAILS = 0;
    /**
     * 用户的喜欢与收藏操作
     */
    public static final int LIKE_COLLECT = 5;

    /**
     * 功能：初始化，配置网络数据的接收与失败处理
     */
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initIssueDetails();
        initLikeCollect();
    }

    private void initLikeCollect() {
        Action2<Tab2_IssueSpecificActivity,BaseDTO<LikeCollectEntity>> onNext = new Action2<Tab2_IssueSpecificActivity, BaseDTO<LikeCollectEntity>>() {
            @Override
            public void call(Tab2_IssueSpecificActivity view, BaseDTO<LikeCollectEntity> response) {
                // Only the response code is checked here, unlike the details callback, so
                // userOperationSuccess can receive null content when the server returns code 0
                // with no body content.
                if (response != null && response.getCode() == 0 ){
                    view.userOperationSuccess(response.getContent());
                }
            }
        };

        restartableFirst(LIKE_COLLECT, new Func0<Observable<BaseDTO<LikeCollectEntity>>>() {
            @Override
            public Observable<BaseDTO<LikeCollectEntity>> call() {
                // The request is built from the fields at call time. A second userOperation call
                // made before this factory runs overwrites all six values.
                return ServerAPIModel
                        .userOperation(userID,resourceTypeCode,resourceTypeID,operationTypeCode,isOperation,position)
                        .compose(new FilterCodeTransformer<BaseDTO<LikeCollectEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<LikeCollectEntity>>());
            }
        },onNext,new OnErrorTransformer().onError());
    }

    private void initIssueDetails() {
        //请求网络成功后结果处理
        Action2<Tab2_IssueSpecificActivity, BaseDTO<IssueDetailsEntity>> onNext = new Action2<Tab2_IssueSpecificActivity, BaseDTO<IssueDetailsEntity>>() {
            @Override
            public void call(Tab2_IssueSpecificActivity view, BaseDTO<IssueDetailsEntity> response) {
                // The view gets the details only for a non-null response with code 0 and non-null
                // content. Otherwise nothing is shown.
                if (response!=null && response.getCode() == 0 && response.getContent() != null){
                    view.getTopicDetailSuccess(response.getContent());
                }
            }
        };

        //初始化
        restartableFirst(ISSUE_DETAILS, new Func0<Observable<BaseDTO<IssueDetailsEntity>>>() {
            @Override
            public Observable<BaseDTO<IssueDetailsEntity>> call() {
                // The id field is read when the request is built, so getTopicDetail must have
                // stored it before start(ISSUE_DETAILS, false).
                return ServerAPIModel
                        .getTopicDetail(id)
                        .compose(new FilterCodeTransformer<BaseDTO<IssueDetailsEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<IssueDetailsEntity>>());
            }
        }, onNext, new OnErrorTransformer().onError());
    }

    /**
     * 功能：获取指定话题详情
     * @param id
     */
    @Override
    public void getTopicDetail(String id) {
        // The id is assigned first, so the ISSUE_DETAILS factory builds the request for this
        // topic.
        this.id = id;
        start(ISSUE_DETAILS, false);
    }

    @Override
    public void userOperation(String userID, String resourceTypeCode, String resourceTypeID, String operationTypeCode, boolean isOperation, int position) {
        // All parameters are stored before start(LIKE_COLLECT, false) because the registered
        // factory takes no arguments and reads only these fields.
        this.userID = userID;
        this.resourceTypeCode = resourceTypeCode;
        this.resourceTypeID = resourceTypeID;
        this.operationTypeCode = operationTypeCode;
        this.isOperation = isOperation;
        this.position = position;
        start(LIKE_COLLECT,false);
    }
}
