package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab2_DiscoverListContract {


    /**
     * getNewsList pages with ints. position is not returned to userOperationSuccess, so the view
     * tracks which item changed.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener{
        /**
         * 获取资讯列表
         * @param newsTypeID
         * @param pageIndex
         * @param pageSize
         */
        void getNewsList(String newsTypeID,int pageIndex,int pageSize);

        /**
         * 用户对 点赞动作
         * @param userID
         * @param resourceTypeCode
         * @param resourceTypeID
         */
        void userOperation(String userID,String resourceTypeCode,String resourceTypeID,String operationTypeCode,boolean isOperation,int position);
    }

    interface View extends BaseContract.View {

        // 获取 资讯列表 成功
        void getNewsListSuccess(PageData<HomeStrategyEntity> data);

        // 获取 资讯列表 失败
        void getNewsListFailed();

        // 点赞/收藏 成功
        void userOperationSuccess(LikeCollectEntity result);


    }
}
