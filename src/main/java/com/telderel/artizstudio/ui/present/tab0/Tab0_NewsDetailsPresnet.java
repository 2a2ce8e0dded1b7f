/*
 * Drives the news details screen by registering nine backend requests in onCreate: details,
 * like/collect, share, browse, follow, comment list, comment posting, and two comment-level like
 * operations. Each is registered under its own integer id with restartableFirst, together with a
 * factory that builds the ServerAPIModel call and a success action that forwards the result to a
 * Tab0_NewsDetailsActivity method. The public interface methods copy their arguments into fields
 * and then call start with the matching id. The factories read those fields only when they are
 * invoked, so the fields are the request state shared between caller and factory. Each operation
 * has its own field group, so parameters set for one request never overwrite another's.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.NoteCommentAgainEntity;
import com.telderel.artizstudio.model.entity.NoteCommentEntity;
import com.telderel.artizstudio.model.entity.NoteDetailsEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_NewsDetailsContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_NewsDetailsActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 资讯详情
 */
public class Tab0_NewsDetailsPresnet extends MyBasePresenter<Tab0_NewsDetailsActivity> implements Tab0_NewsDetailsContract.UserActionsListener {
    /**
     * Ids that key each request; the same constant is passed to restartableFirst in an init method
     * and to start in the matching interface method, so the values must stay distinct within this
     * presenter.
     */
    public static final int NEWS_DETAILS = 0;//资讯详情获取
    public static final int SHARE = 1;//资讯分享任务
    public static final int LOOK = 2;//使用指定的ID浏览资讯
    public static final int WATCH = 6;    //关注用户
    public static final int LIKE_COLLECT = 5;  //用户操作
    public static final int COMMENT = 7;    //获取资讯评论
    public static final int SEND = 8;    //发布资讯评论
    public static final int COMMENT_LIKE = 9;   //用户操作
    public static final int COMMENT_INSIDE_LIKE = 10;   //用户操作

    /**
     * Parameters for the article-level requests. Each group is written by one interface method
     * just before its start call and read by the matching factory.
     */
    private String  id, //资讯ID
            shareId,   //分享id
            watchedUserId,    //关注id
            operationTypeCode;//操作类型代码
    private String  userID,   //操作人ID
                    resourceTypeCode, //资源类型代码
                    resourceTypeID;   //资源ID
    private boolean isOperation;  //是否操作
    private int position;           //位置
    /**
     * Comment list parameters, written by getNewsComments.
     */
    private String  commentNewsId;   //资讯ID
    private String  lookId; //浏览指定的ID资讯
    private int commentPageIndex;    //查询的页号
    /**
     * Comment posting parameters, written by releaseComment and read by the SEND factory.
     */
    private String releaseCommentID;   //评论ID
    private String releaseNewsID;     //资讯ID
    private String releaseContent;     //评论内容
    /**
     * Comment-level like parameters. They are kept apart from the article-level
     * userID/resourceTypeCode group, so starting a comment like does not change the arguments of a
     * pending article like/collect request.
     */
    private String commentUserID,   //用户ID
            commentResourceTypeCode ;   //资源类型代码
    private String commentResourceTypeID;   //资源ID
    private String commentOperationTypeCode;//操作类型代码
    private boolean commentIsOperation;   //是否操作
    private int commentPosition; //位置
    /**
     * Nested comment like parameters, a third independent copy of the same six-value userOperation
     * argument set.
     */
    private String commentInsideUserID, //用户ID
            commentInsideResourceTypeCode ; //资源类型代码
    private String commentInsideResourceTypeID ;//资源ID
    private String commentInsideOperationTypeCode;//操作类型代码
    private boolean commentInsideIsOperation ; //是否操作
    private int commentInsidePosition;  //位置

    /**
     * Registers every request factory after super.onCreate; no request is sent here, only when an
     * interface method calls start.
     */
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initNewsDetails();  //资讯详情
        initLikeCollect();  //点赞/收藏
        initShare();    //分享
        initLook(); //浏览
        initWatch();    //关注用户
        initComment();  //获取资讯评论
        initSend(); //发布评论
        initCommentLike();  //点赞/取消点赞
        initCommentInsideLike();
    }

    /**
     * Likes or unlikes a comment using the comment* fields. The view is told only when the DTO is
     * non-null, its code is 0 and its content is non-null; any other response is silently dropped,
     * and stream errors go to the action returned by OnErrorTransformer.onError.
     */
    private void initCommentLike() {
        Action2<Tab0_NewsDetailsActivity, BaseDTO<LikeCollectEntity>> onSuccess = new Action2<Tab0_NewsDetailsActivity, BaseDTO<LikeCollectEntity>>() {
            @Override
            public void call(Tab0_NewsDetailsActivity view, BaseDTO<LikeCollectEntity> dto) {
                if (dto != null && dto.getCode() == 0 && dto.getContent() != null)
                    view.commentUserOperationSuccess(dto.getContent());
            }
        };
        restartableFirst(COMMENT_LIKE, new Func0<Observable<BaseDTO<LikeCollectEntity>>>() {
            @Override
            public Observable<BaseDTO<LikeCollectEntity>> call() {
                // The six arguments are read from the fields at call time, in the same order
                // commentUserOperation receives them.
                return ServerAPIModel.userOperation(commentUserID,
                        commentResourceTypeCode,
                        commentResourceTypeID,
                        commentOperationTypeCode,
                        commentIsOperation,
                        commentPosition)
                        .compose(new FilterCodeTransformer<LikeCollectEntity>())
                        .compose(new SchedulerTransformer<LikeCollectEntity>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    /**
     * Same request as initCommentLike but fed by the commentInside* fields and reported through
     * commentInsideUserOperationSuccess, so nested reply likes reach their own view callback.
     */
    private void initCommentInsideLike() {
        Action2<Tab0_NewsDetailsActivity, BaseDTO<LikeCollectEntity>> onSuccess = new Action2<Tab0_NewsDetailsActivity, BaseDTO<LikeCollectEntity>>() {
            @Override
            public void call(Tab0_NewsDetailsActivity view, BaseDTO<LikeCollectEntity> dto) {
                if (dto != null && dto.getCode() == 0 && dto.getContent() != null)
                    view.commentInsideUserOperationSuccess(dto.getContent());
            }
        };
        restartableFirst(COMMENT_INSIDE_LIKE, new Func0<Observable<BaseDTO<LikeCollectEntity>>>() {
            @Override
            public Observable<BaseDTO<LikeCollectEntity>> call() {
                return ServerAPIModel.userOperation(commentInsideUserID,
                        commentInsideResourceTypeCode,
                        commentInsideResourceTypeID,
                        commentInsideOperationTypeCode,
                        commentInsideIsOperation,
                        commentInsidePosition)
                        .compose(new FilterCodeTransformer<LikeCollectEntity>())
                        .compose(new SchedulerTransformer<LikeCollectEntity>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    /**
     * Posts a comment. On code 0 with non-null content, the created comment entity is handed to
     * releaseCommentSuccess.
     */
    private void initSend() {
        Action2<Tab0_NewsDetailsActivity, BaseDTO<NoteCommentAgainEntity>> onSuccess = new Action2<Tab0_NewsDetailsActivity, BaseDTO<NoteCommentAgainEntity>>() {
            @Override
            public void call(Tab0_NewsDetailsActivity view, BaseDTO<NoteCommentAgainEntity> dto) {
                if (dto != null && dto.getCode() == 0 && dto.getContent() != null)
                    view.releaseCommentSuccess(dto.getContent());
            }
        };
        restartableFirst(SEND, new Func0<Observable<BaseDTO<NoteCommentAgainEntity>>>() {
            @Override
            public Observable<BaseDTO<NoteCommentAgainEntity>> call() {
                // The argument order is news id, comment id, content, which differs from the
                // assignment order in releaseComment; only the field names link them.
                return ServerAPIModel.releaseComment(releaseNewsID,
                        releaseCommentID,
                        releaseContent
                )
                        .compose(new FilterCodeTransformer<NoteCommentAgainEntity>())
                        .compose(new SchedulerTransformer<NoteCommentAgainEntity>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    /**
     * Loads one page of comments. Any non-success response, meaning a null DTO, a nonzero code or
     * null content, calls getNewsCommentsErr rather than being dropped.
     */
    private void initComment() {
        Action2<Tab0_NewsDetailsActivity, BaseDTO<PageData<NoteCommentEntity>>> onSuccess = new Action2<Tab0_NewsDetailsActivity, BaseDTO<PageData<NoteCommentEntity>>>() {
            @Override
            public void call(Tab0_NewsDetailsActivity view, BaseDTO<PageData<NoteCommentEntity>> dto) {
                if (dto != null && dto.getCode() == 0 && dto.getContent() != null)
                    view.getNewsCommentsSuccess(dto.getContent());
                else
                    view.getNewsCommentsErr();
            }
        };
        restartableFirst(COMMENT, new Func0<Observable<BaseDTO<PageData<NoteCommentEntity>>>>() {
            @Override
            public Observable<BaseDTO<PageData<NoteCommentEntity>>> call() {
                // commentPageIndex is forwarded unchanged, so any paging arithmetic belongs to the
                // caller.
                return ServerAPIModel.getNewsComments(commentNewsId, commentPageIndex)
                        .compose(new FilterCodeTransformer<PageData<NoteCommentEntity>>())
                        .compose(new SchedulerTransformer<PageData<NoteCommentEntity>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    /**
     * Article-level like/collect. The success check tests only the DTO and its code, so
     * userOperationSuccess is called even when the content is null.
     */
    private void initLikeCollect() {
        Action2<Tab0_NewsDetailsActivity, BaseDTO<LikeCollectEntity>> onSuccess = new Action2<Tab0_NewsDetailsActivity, BaseDTO<LikeCollectEntity>>() {
            @Override
            public void call(Tab0_NewsDetailsActivity view, BaseDTO<LikeCollectEntity> dto) {
                if (dto != null && dto.getCode() == 0)
                    view.userOperationSuccess(dto.getContent());
            }
        };
        restartableFirst(LIKE_COLLECT, new Func0<Observable<BaseDTO<LikeCollectEntity>>>() {
            @Override
            public Observable<BaseDTO<LikeCollectEntity>> call() {
                return ServerAPIModel.userOperation(userID,
                        resourceTypeCode,
                        resourceTypeID,
                        operationTypeCode,
                        isOperation,
                        position)
                        .compose(new FilterCodeTransformer<LikeCollectEntity>())
                        .compose(new SchedulerTransformer<LikeCollectEntity>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    /**
     * Follows a user. The Boolean payload is not passed on; the view only receives
     * followUserSuccess when the code is 0.
     */
    private void initWatch() {
        Action2<Tab0_NewsDetailsActivity, BaseDTO<Boolean>> onSuccess = new Action2<Tab0_NewsDetailsActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab0_NewsDetailsActivity view, BaseDTO<Boolean> dto) {
                if (dto != null && dto.getCode() == 0)
                    view.followUserSuccess();
            }
        };
        restartableFirst(WATCH, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel.followUser(watchedUserId)
                        .compose(new FilterCodeTransformer<Boolean>())
                        .compose(new SchedulerTransformer<Boolean>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    /**
     * Fetches the article itself. The entity reaches getInformationDetailSuccess only when the
     * code is 0 and the content is non-null.
     */
    private void initNewsDetails() {
        Action2<Tab0_NewsDetailsActivity, BaseDTO<NoteDetailsEntity>> onSuccess = new Action2<Tab0_NewsDetailsActivity, BaseDTO<NoteDetailsEntity>>() {
            @Override
            public void call(Tab0_NewsDetailsActivity view, BaseDTO<NoteDetailsEntity> dto) {
                if (dto != null && dto.getCode() == 0 && dto.getContent() != null)
                    view.getInformationDetailSuccess(dto.getContent());
            }
        };
        restartableFirst(NEWS_DETAILS, new Func0<Observable<BaseDTO<NoteDetailsEntity>>>() {
            @Override
            public Observable<BaseDTO<NoteDetailsEntity>> call() {
                return ServerAPIModel.getInformationDetail(id)
                        .compose(new FilterCodeTransformer<NoteDetailsEntity>())
                        .compose(new SchedulerTransformer<NoteDetailsEntity>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    /**
     * Reports a share. Its success action calls newsShareTaskError for a null DTO or a nonzero
     * code.
     */
    private void initShare() {
        Action2<Tab0_NewsDetailsActivity, BaseDTO<Boolean>> onSuccess = new Action2<Tab0_NewsDetailsActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab0_NewsDetailsActivity view, BaseDTO<Boolean> dto) {
                if (dto != null && dto.getCode() == 0)
                    view.newsShareTaskSuccess();
                else
                    view.newsShareTaskError();
            }
        };

        restartableFirst(SHARE, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // Only SchedulerTransformer is applied here, with no FilterCodeTransformer, so the
                // code check is left entirely to the success action above.
                return ServerAPIModel.newsShareTask(shareId)
                        .compose(new SchedulerTransformer<Boolean>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    /**
     * Reports a browse of the article identified by lookId, using the same pattern as initShare:
     * no FilterCodeTransformer, and an explicit error callback for a null DTO or a nonzero code.
     */
    private void initLook() {
        Action2<Tab0_NewsDetailsActivity, BaseDTO<Boolean>> onSuccess = new Action2<Tab0_NewsDetailsActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab0_NewsDetailsActivity view, BaseDTO<Boolean> dto) {
                if (dto != null && dto.getCode() == 0)
                    view.browseNewsTaskSuccess();
                else
                    view.browseNewsTaskError();
            }
        };

        restartableFirst(LOOK, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel.browseNewsTask(lookId)
                        .compose(new SchedulerTransformer<Boolean>());
            }
        }, onSuccess, new OnErrorTransformer().onError());


    }

    /**
     * Stores the article id for the NEWS_DETAILS factory and starts it. This is the only start
     * call in this presenter that passes true; all the others pass false.
     */
    @Override
    public void getInformationDetail(String id) {
        this.id = id;
        this.start(NEWS_DETAILS, true);
    }

    /**
     * Copies all six like/collect arguments into the article-level fields before starting
     * LIKE_COLLECT, because the factory reads every field when it runs.
     */
    @Override
    public void userOperation(String userID, String resourceTypeCode, String resourceTypeID, String operationTypeCode, boolean isOperation, int position) {
        this.userID = userID;
        this.resourceTypeCode = resourceTypeCode;
        this.resourceTypeID = resourceTypeID;
        this.operationTypeCode = operationTypeCode;
        this.isOperation = isOperation;
        this.position = position;
        this.start(LIKE_COLLECT, false);
    }

    @Override
    public void newsShareTask(String shareId) {
        this.shareId = shareId;
        this.start(SHARE, false);
    }

    @Override
    public void browseNewsTask(String lookId) {
        this.lookId = lookId;
        this.start(LOOK, false);
    }

    @Override
    public void followUser(String watchedUserId) {
        this.watchedUserId = watchedUserId;
        this.start(WATCH, false);
    }

    /**
     * Sets the article and page for the COMMENT factory, e.g. ("n1", 2) makes the next request ask
     * the server for page 2 of article n1.
     */
    @Override
    public void getNewsComments(String commentNewsId, int commentPageIndex) {
        this.commentNewsId = commentNewsId;
        this.commentPageIndex = commentPageIndex;
        this.start(COMMENT, false);
    }

    /**
     * The three values must all be set before start, because the SEND factory passes them straight
     * to releaseComment.
     */
    @Override
    public void releaseComment(String releaseNewsID, String releaseCommentID, String releaseContent) {
        this.releaseCommentID = releaseCommentID;
        this.releaseNewsID = releaseNewsID;
        this.releaseContent = releaseContent;
        this.start(SEND, false);
    }

    /**
     * Fills the comment* group only; the article-level like fields are untouched.
     */
    @Override
    public void commentUserOperation(String commentUserID, String commentResourceTypeCode, String commentResourceTypeID, String commentOperationTypeCode, boolean commentIsOperation, int commentPosition) {
        this.commentUserID = commentUserID;
        this.commentResourceTypeCode = commentResourceTypeCode;
        this.commentResourceTypeID = commentResourceTypeID;
        this.commentOperationTypeCode = commentOperationTypeCode;
        this.commentIsOperation = commentIsOperation;
        this.commentPosition = commentPosition;
        this.start(COMMENT_LIKE, false);
    }

    /**
     * Fills the commentInside* group and starts COMMENT_INSIDE_LIKE, whose result goes to
     * commentInsideUserOperationSuccess.
     */
    @Override
    public void commentInsideUserOperation(String commentInsideUserID, String commentInsideResourceTypeCode, String commentInsideResourceTypeID, String commentInsideOperationTypeCode, boolean commentInsideIsOperation, int commentInsidePosition) {
        this.commentInsideUserID = commentInsideUserID;
        this.commentInsideResourceTypeCode = commentInsideResourceTypeCode;
        this.commentInsideResourceTypeID = commentInsideResourceTypeID;
        this.commentInsideOperationTypeCode = commentInsideOperationTypeCode;
        this.commentInsideIsOperation = commentInsideIsOperation;
        this.commentInsidePosition = commentInsidePosition;
        this.start(COMMENT_INSIDE_LIKE, false);
    }

}
