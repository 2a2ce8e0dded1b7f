package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab2_CoverStoryNewsContract {
    /**
     * getNewsList pages with ints, but getCommunitys pages with Strings, so callers convert per
     * method. position in userOperation is not returned to userOperationSuccess, so the view tracks
     * the changed item itself.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener{

        /**
         * 最新 推荐 测试 获取到的资讯
         * @param newsTypeID
         * @param pageIndex
         * @param pageSize
         */
        void getNewsList(String newsTypeID,int pageIndex,int pageSize);

        /**
         * 最热 门店信息
         * @param newsTypeID
         * @param selectType
         * @param keyWord
         * @param pageIndex
         */
        void getCommunitys(String newsTypeID,String selectType, String keyWord,String pageIndex);

        /**
         * 用户对 点赞动作
         * @param userID
         * @param resourceTypeCode
         * @param resourceTypeID
         */
        void userOperation(String userID,String resourceTypeCode,String resourceTypeID,String operationTypeCode,boolean isOperation,int position);
    }
    /**
     * Both lists arrive as PageData of HomeStrategyEntity, so the same item type serves either.
     */
    interface View extends BaseContract.View {
        // 获取资讯列表成功
        void getNewsListSuccess(PageData<HomeStrategyEntity> result);
        // 获取资讯列表失败
        void getNewsListFailed();

        //获取社区信息成功后执行的操作
        void getCommunitysSuccess(PageData<HomeStrategyEntity> data);
        //获取社区信息失败后执行的操作

        void getCommunitysFailed();

        //用户对 点赞动作 成功
        void userOperationSuccess(LikeCollectEntity likeCollectEntity);
    }
}
