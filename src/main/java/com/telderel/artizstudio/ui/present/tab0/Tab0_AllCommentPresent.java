/*
 * Fetches a page of comments for a store and passes it to Tab0_AllCommentActivity. getComments
 * stores length, start and storeId as strings and starts the COMMENT request registered in
 * onCreate. That request's factory sends the three values to the server unchanged.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.CommentEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_AllCommentContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_AllCommentActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 所有评论Present
 */

public class Tab0_AllCommentPresent extends MyBasePresenter<Tab0_AllCommentActivity> implements Tab0_AllCommentContract.UserActionsListener {
    public static final int COMMENT = 5;
    /**
     * All three stay null until getComments is first called; they are passed on as text with no
     * parsing or range check.
     */
    private String length,start,storeId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initComment();
    }

    private void initComment() {
        restartableFirst(COMMENT, new Func0<Observable<BaseDTO<CommentEntity>>>() {
            @Override
            public Observable<BaseDTO<CommentEntity>> call() {
                return ServerAPIModel.getComments(length,start,storeId)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        }, new Action2<Tab0_AllCommentActivity, BaseDTO<CommentEntity>>() {
            @Override
            public void call(Tab0_AllCommentActivity commentActivity, BaseDTO<CommentEntity> commentEntityBaseDTO) {
                if (commentEntityBaseDTO == null || commentEntityBaseDTO.getCode() != 0)
                    return;
                // Unlike the coupon presenters, the whole DTO goes to the view without checking
                // its content for null.
                commentActivity.getCommentsSuccess(commentEntityBaseDTO);
            }
        }, new OnErrorTransformer().onError());
    }

    @Override
    public void getComments(String length, String start, String storeId) {
        this.length=length;
        this.start=start;
        this.storeId=storeId;
        // The field start and the inherited start method share a name; here the call resolves to
        // the method and starts the request keyed by COMMENT.
        start(COMMENT,true);
    }
}
