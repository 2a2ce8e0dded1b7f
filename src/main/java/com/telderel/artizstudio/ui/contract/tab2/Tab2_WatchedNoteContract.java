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
         * pageNo is a String, and isRefresh travels alongside it.
         */
        void getNotes(boolean isRefresh,String userId,String pageNo);
        /**
         * pageIndex and pageSize are both Strings. The answer is a page of HomeStrategyEntity.
         */
        void getCommunitys(String userId,String type, String pageIndex, String pageSize);
        /**
         * Keep in step with the other userOperation declarations.
         */
        void userOperation(String behaviorType,String userId,String mallId,String burialPoint,boolean isFrom,int position);
    }
}
