/*
 * Backs the video list screen with two restartable requests, one loading a page of videos and one
 * sending a user operation. Each contract method copies its arguments into fields and then starts
 * the matching request by id, and the registered factory reads those fields when it runs. Both
 * requests go through FilterCodeTransformer and SchedulerTransformer, and their success handlers
 * pass only the response content to Tab0_VideoListActivity, and only for code 0.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.AliVideoEntity;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_VideoListContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_VideoListActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab0_VideoListPresent extends MyBasePresenter<Tab0_VideoListActivity>
        implements Tab0_VideoListContract.UserActionsListener{
    /**
     * Ids the two requests are registered and started under; they only have to differ from each
     * other.
     */
    public static final int VIDEOS=0,LIKE_COLLECT=5;
    private String newsTypeID;
    private String newsID;
    /**
     * Kept as a String and forwarded unchanged to ServerAPIModel.getVideos, so no parsing happens
     * here.
     */
    private String pageIndex;
    private String userID;
    private String resourceTypeCode;
    private String resourceTypeID;
    private String operationTypeCode;
    /**
     * isOperation and position are forwarded unchanged to ServerAPIModel.userOperation along with
     * the four strings above.
     */
    private boolean isOperation;
    private int position;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initVideos();
        initLikeCollect();

    }

    private void initLikeCollect() {
        Action2<Tab0_VideoListActivity,BaseDTO<LikeCollectEntity>>onSuccess=
                new Action2<Tab0_VideoListActivity, BaseDTO<LikeCollectEntity>>() {
                    @Override
                    public void call(Tab0_VideoListActivity activity, BaseDTO<LikeCollectEntity> baseDTO) {
                        if (baseDTO==null){
                            return;
                        }

                        if (baseDTO.getCode()==0){
                            // Only the content goes to the activity, whereas the store detail
                            // presenter hands over the whole BaseDTO for its user operation.
                            activity.userOperationSuccess(baseDTO.getContent());
                        }
                    }
                };
        restartableFirst(LIKE_COLLECT, new Func0<Observable<BaseDTO<LikeCollectEntity>>>() {
            @Override
            public Observable<BaseDTO<LikeCollectEntity>> call() {
                Observable<BaseDTO<LikeCollectEntity>>observable=ServerAPIModel
                        .userOperation(userID,resourceTypeCode,resourceTypeID,operationTypeCode,
                                isOperation,position);
                return observable
                        .compose(new FilterCodeTransformer<BaseDTO<LikeCollectEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<LikeCollectEntity>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    private void initVideos() {
        Action2<Tab0_VideoListActivity,BaseDTO<PageData<AliVideoEntity>>>onSuccess=
                new Action2<Tab0_VideoListActivity, BaseDTO<PageData<AliVideoEntity>>>() {
                    @Override
                    public void call(Tab0_VideoListActivity activity, BaseDTO<PageData<AliVideoEntity>> baseDTO) {
                        if (baseDTO==null){
                            return;
                        }
                        if (baseDTO.getCode()==0){
                            // A code 0 response with null content is dropped, so getVideosSuccess
                            // is never called with a null page.
                            if (baseDTO.getContent()!=null) {
                                activity.getVideosSuccess(baseDTO.getContent());
                            }
                        }
                    }
                };
        restartableFirst(VIDEOS, new Func0<Observable<BaseDTO<PageData<AliVideoEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<AliVideoEntity>>> call() {
                // All three fields are read when the factory runs, so the values set in getVideos
                // just before start are the ones sent.
                Observable<BaseDTO<PageData<AliVideoEntity>>>observable=ServerAPIModel
                        .getVideos(newsTypeID,newsID,pageIndex);

                return observable
                        .compose(new FilterCodeTransformer<BaseDTO<PageData<AliVideoEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<PageData<AliVideoEntity>>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void getVideos(String newsTypeID, String newsID, String pageIndex) {
        this.newsTypeID=newsTypeID;
        this.newsID=newsID;
        this.pageIndex=pageIndex;
        // Started with false, as is the user operation request below.
        start(VIDEOS,false);
    }

    @Override
    public void userOperation(String userID, String resourceTypeCode,
                              String resourceTypeID, String operationTypeCode,
                              boolean isOperation, int position) {
        this.userID=userID;
        this.resourceTypeCode=resourceTypeCode;
        this.resourceTypeID=resourceTypeID;
        this.operationTypeCode=operationTypeCode;
        this.isOperation=isOperation;
        this.position=position;
        // All six fields are set before start because the factory passes every one of them to
        // ServerAPIModel.userOperation.
        start(LIKE_COLLECT,false);
    }
}
