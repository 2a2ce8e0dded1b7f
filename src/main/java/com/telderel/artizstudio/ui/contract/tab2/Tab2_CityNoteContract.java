package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.NoteEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab2_CityNoteContract {
    /**
     * In userOperation, operationTypeCode and isOperation are passed alongside the ids. position is
     * not returned to userOperationSuccess, so the view tracks the changed item itself. Page
     * numbers are Strings throughout.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener {

        /**
         * 获取笔记
         *
         * @param isFollow
         * @param keyWord
         * @param pageIndex
         */
        void getNotes(boolean isFollow, String keyWord, String pageIndex);

        /**
         * 获取社区信息
         *
         * @param newsTypeID
         * @param selectType
         * @param keyWord
         * @param pageIndex
         */
        void getCommunitys(String newsTypeID, String selectType, String keyWord, String pageIndex);

        /**
         * 用户对 点赞动作
         *
         * @param userID
         * @param resourceTypeCode
         * @param resourceTypeID 收藏 or 点赞的 Id
         */
        void userOperation(String userID, String resourceTypeCode, String resourceTypeID, String operationTypeCode, boolean isOperation, int position);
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
        void userOperationSuccess(LikeCollectEntity likeCollectEntity);
    }
}
