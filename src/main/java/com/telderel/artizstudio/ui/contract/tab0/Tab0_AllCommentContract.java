package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.CommentEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab0_AllCommentContract {
    /**
     * page is a String here, unlike the int page used by the other list requests. targetId and
     * type are Strings too.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 首页精选评论列表
         *
         * @param targetId
         * @param type
         * @param page
         */
        void getComments(String targetId, String type, String page);
    }

    /**
     * The comment result keeps its BaseDTO wrapper, and failure has its own callback with no data.
     */
    interface View extends BaseContract.View {

        /**
         * 首页精选评论列表
         *
         * @param response
         */
        void getCommentsSuccess(BaseDTO<CommentEntity> response);

        /**
         * 首页精选评论列表加载失败
         */
        void getCommentsErr();



    }

}
