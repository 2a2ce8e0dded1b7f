package com.telderel.artizstudio.ui.contract;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.NewSearchNewsEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface SearchContentContract {


    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 全局资讯搜索
         *
         * @param keyWord
         * @param pageIndex
         */
        void getGlobalNews(String keyWord, int pageIndex);


        /**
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
        void userOperation(String userID, String resourceTypeCode, String resourceTypeID, String operationTypeCode, boolean isOperation, int position);
    }

    interface View extends BaseContract.View {

        /**
         * The paged result keeps its BaseDTO wrapper. getGlobalNewsErr carries no detail about the
         * failure.
         */
        void getGlobalNewsSuccess(BaseDTO<PageData<NewSearchNewsEntity>> response);

        void getGlobalNewsErr();

        /**
         * Only the entity comes back here. The position passed to userOperation is not returned.
         */
        void userOperationSuccess(LikeCollectEntity response);

    }

}
