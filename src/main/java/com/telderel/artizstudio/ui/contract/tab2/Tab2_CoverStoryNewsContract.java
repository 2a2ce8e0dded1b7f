package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab2_CoverStoryNewsContract {
    /**
     * getNewsList pages with ints, but getCommunitys and userOperation page with Strings, so
     * callers convert per method. position in userOperation is not returned to
     * userOperationSuccess, so the view tracks the changed item itself.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener{

        /**
         * 最新 推荐 测试 获取到的资讯
         * @param typeId
         * @param page
         * @param limit
         */
        void getNewsList(String typeId,int page,int limit);

        /**
         * 最热 门店信息
         * @param page
         * @param limit
         * @param cityId
         * @param classifyID
         */
        void getCommunitys(String page,String limit, String cityId,String classifyID);

        /**
         * 用户对 点赞动作
         * @param objectid
         * @param page
         * @param limit
         */
        void userOperation(String objectid,String page,String limit,String or,boolean isLike,int position);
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
        void userOperationSuccess(LikeCollectEntity message);
    }
}
