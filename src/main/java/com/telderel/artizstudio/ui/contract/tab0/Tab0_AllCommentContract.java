package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.CommentEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab0_AllCommentContract {
    /**
     * length and start are Strings here, unlike the int page used by the other list requests.
     * storeId is a String too.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 首页精选评论列表
         *
         * @param length
         * @param start
         * @param storeId
         */
        void getComments(String length, String start, String storeId);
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
