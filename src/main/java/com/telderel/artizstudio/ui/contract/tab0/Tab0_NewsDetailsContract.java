package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.NoteCommentAgainEntity;
import com.telderel.artizstudio.model.entity.NoteCommentEntity;
import com.telderel.artizstudio.model.entity.NoteDetailsEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab0_NewsDetailsContract {

    /**
     * The three operation calls share one parameter shape and differ in modeCode and in their
     * success callback. Each takes a position, but none of their success callbacks returns it.
     * Comments are paged by an int pageIndex, and releaseComment sends OperationId, comment and
     * targetId together.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 资讯详情
         */
        void getInformationDetail(String id);

        /**
         * user Operation
         * @param targetId
         * @param type Type 1
         * @代表点赞 Type 2
         * @代表收藏 Type 3
         * @代表点赞和收藏  Type 4
         * @代表关注
         * @param authorId
         * @param modeCode news 代表资讯 News代表列表
         * @param isSelected
         */
        void userOperation(String targetId, String type, String authorId, String modeCode, boolean isSelected,int position);

        /**
         * commentUserOperation
         * @param targetId
         * @param type 1是点赞
         * @param authorId
         * @param modeCode comment 代表列表
         * @param isSelected
         */
        void commentUserOperation(String targetId, String type,  String authorId,
                                  String modeCode,  boolean isSelected,int position);

        /**
         * commentInsideUserOperation
         * @param targetId
         * @param type 1是点赞
         * @param authorId
         * @param modeCode ReplayComment 代表列表
         * @param isSelected
         */
        void commentInsideUserOperation(String targetId, String type,  String authorId,
                                        String modeCode, boolean isSelected,int position);

        /**
         * followUser
         * @param authorId
         */
        void followUser(String authorId);

        /**
         * 用户提交资讯评论
         * @param OperationId
         * @param comment
         * @param targetId
         */
        void releaseComment(String OperationId, String comment, String targetId);

        /**
         * 根据id获取评论集合
         * @param Id
         */
        void getNewsComments(String Id,int pageIndex);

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
