/*
 * Contract for a user's home page. The listener loads the community page, follows a user and
 * performs resource operations. Each request has one view callback.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.UserSheetEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * 用户主页
 */
public interface Tab2_UserInfoContract {
    interface View extends BaseContract.View{
        void getCommunityPageSuccess(UserSheetEntity userSheetEntity);
        /**
         * Has no parameters, so the view learns only that the follow request succeeded, not the
         * new follow state.
         */
        void followUserSuccess();
        void userOperationSuccess(LikeCollectEntity entity);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        /**
         * Keyed by the user's id. The result arrives as one UserSheetEntity in
         * getCommunityPageSuccess.
         */
        void getCommunityPage(String id);

        /**
         * 关注用户
         * @param watchedUserId 被关注用户id
         */
        void followUser(String watchedUserId);
        /**
         * Has the same parameters as userOperation in the search-result contract. The result
         * returns as a LikeCollectEntity through userOperationSuccess.
         */
        void userOperation(String userID,String resourceTypeCode,String resourceTypeID,String operationTypeCode,boolean isOperation,int position);
    }
}
