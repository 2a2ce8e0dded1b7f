package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.NoteCommentAgainEntity;
import com.telderel.artizstudio.model.entity.NoteCommentEntity;
import com.telderel.artizstudio.model.entity.NoteDetailsEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab0_NewsDetailsContract {

    /**
     * The three operation calls share one parameter shape and differ in their success callback.
     * Each takes a position, but none of their success callbacks returns it. Comments are paged by
     * an int pageIndex, and releaseComment sends newsID, commentID and content together.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 资讯详情
         */
        void getInformationDetail(String id);

        /**
         * user Operation
         * @param userID
         * @param resourceTypeCode news 代表资讯 News代表列表
         * @param resourceTypeID
         * @param operationTypeCode Type 1
         * @代表点赞 Type 2
         * @代表收藏 Type 3
         * @代表点赞和收藏  Type 4
         * @代表关注
         * @param isOperation
         */
        void userOperation(String userID, String resourceTypeCode, String resourceTypeID, String operationTypeCode, boolean isOperation,int position);

        /**
         * commentUserOperation
         * @param userID
         * @param resourceTypeCode comment 代表列表
         * @param resourceTypeID
         * @param operationTypeCode 1是点赞
         * @param isOperation
         */
        void commentUserOperation(String userID, String resourceTypeCode,  String resourceTypeID,
                                  String operationTypeCode,  boolean isOperation,int position);

        /**
         * commentInsideUserOperation
         * @param userID
         * @param resourceTypeCode ReplayComment 代表列表
         * @param resourceTypeID
         * @param operationTypeCode 1是点赞
         * @param isOperation
         */
        void commentInsideUserOperation(String userID, String resourceTypeCode,  String resourceTypeID,
                                        String operationTypeCode, boolean isOperation,int position);

        /**
         * followUser
         * @param watchedUserId
         */
        void followUser(String watchedUserId);

        /**
         * 用户提交资讯评论
         * @param newsID
         * @param commentID
         * @param content
         */
        void releaseComment(String newsID, String commentID, String content);

        /**
         * 根据id获取评论集合
         * @param newsId
         */
        void getNewsComments(String newsId,int pageIndex);

        /*
        用户浏览新闻上报
         */
        void browseNewsTask(String newsId);


        /*
        用户分享新闻上报
         */
        void newsShareTask(String newsId);
    }

    /**
     * Only comment loading, browse reporting and share reporting have error callbacks. Detail, the
     * three operations, follow and comment release report success only. followUserSuccess carries
     * no data, and the comment page arrives as an unwrapped PageData.
     */
    interface View extends BaseContract.View {
        /**
         * 精选资讯详情成功
         */
        void getInformationDetailSuccess(NoteDetailsEntity note);

        /**
         * user Operation成功
         *
         * @param response
         */
        void userOperationSuccess(LikeCollectEntity response);
        /**
         * commentUserOperation 成功
         *
         * @param response
         */
        void  commentUserOperationSuccess(LikeCollectEntity response);

        /**
         * commentInsideUserOperation 成功
         *
         * @param response
         */
        void  commentInsideUserOperationSuccess(LikeCollectEntity response);
        /**
         * followUser
         *  成功
         *
         */
        void  followUserSuccess();

        /**
         * 用户提交评论成功
         */
        void  releaseCommentSuccess(NoteCommentAgainEntity response);

        /**
         * 根据ID获取评论集合
         */
        void  getNewsCommentsSuccess(PageData<NoteCommentEntity> response);

        /**
         * 根据ID获取评论集合失败
         */
        void  getNewsCommentsErr();

        /**
         * 新闻浏览埋点成功
         */
        void  browseNewsTaskSuccess();

        /**
         * 新闻浏览埋点失败
         */
        void  browseNewsTaskError();
        /**
         * 分享上报成功
         */
        void  newsShareTaskSuccess();
        /**
         * 分享上报失败
         */
        void  newsShareTaskError();
    }

}
