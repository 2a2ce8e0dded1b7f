package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.NoteEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab2_CityNoteContract {
    /**
     * In userOperation, or and isLike are passed alongside the id. position is not returned to
     * userOperationSuccess, so the view tracks the changed item itself. page and limit are Strings
     * throughout.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener {

        /**
         * 获取笔记
         *
         * @param isRefresh
         * @param page
         * @param limit
         */
        void getNotes(boolean isRefresh, String page, String limit);

        /**
         * 获取社区信息
         *
         * @param page
         * @param limit
         * @param cityId
         * @param classifyID
         */
        void getCommunitys(String page, String limit, String cityId, String classifyID);

        /**
         * 用户对 点赞动作
         *
         * @param objectid 收藏 or 点赞的 Id
         * @param page
         * @param limit
         */
        void userOperation(String objectid, String page, String limit, String or, boolean isLike, int position);
    }

    interface View extends BaseContract.View {
        void getNotesSuccess(PageData<NoteEntity> data);

        /**
         * Notes and communities each have a failure callback; userOperation has none.
         */
        void getNotesError();

        //获取社区信息成功后执行的操作
        void getCommunitysSuccess(PageData<HomeStrategyEntity> data);
        //获取社区信息失败后执行的操作

        void getCommunitysFailed();

        //用户对 点赞动作 成功
        void userOperationSuccess(LikeCollectEntity message);
    }
}
