package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.NoteEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * 看过的帖子
 */
public interface Tab2_WatchedNoteContract {
    interface View extends BaseContract.View{
        void getNotesSuccess(PageData<NoteEntity> dto);
        /**
         * Each fetch has its own failure callback: getNotesError for notes, getCommunitysFailed
         * for communities.
         */
        void getNotesError();
        void getCommunitysSuccess(PageData<HomeStrategyEntity> dto);
        void userOperationSuccess(LikeCollectEntity entity);
        void getCommunitysFailed();
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        /**
         * notePageIndex is a String, and isFollow travels alongside it.
         */
        void getNotes(boolean isFollow,String keyWord,String notePageIndex);
        /**
         * newsTypeID, selectType, keyWord and pageIndex are all Strings. The answer is a page of
         * HomeStrategyEntity.
         */
        void getCommunitys(String newsTypeID,String selectType, String keyWord, String pageIndex);
        /**
         * Keep in step with the other userOperation declarations.
         */
        void userOperation(String userID,String resourceTypeCode,String resourceTypeID,String operationTypeCode,boolean isOperation,int position);
    }
}
