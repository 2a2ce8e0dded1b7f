/*
 * Declares getHeFans and getMyFans with one shared parameter list, each with its own PageData of
 * FansEntity success callback and its own error callback with no arguments, plus a follow request.
 */
package com.telderel.artizstudio.ui.contract.tab4;

import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.FansEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab4_MyFansContract {
    interface View extends BaseContract.View{

        void getHeFansSuccess(PageData<FansEntity> list);

        void getHeFansErr();
        /**
         * followUserSuccess takes no arguments, so the view is not told which user was followed.
         */
        void followUserSuccess();


        void getMyFansSuccess(PageData<FansEntity> list);

        void getMyFansErr();

    }
    interface UserActionsListener extends BaseContract.UserActionsListener {

        /**
         * pageIndex is a String here, unlike the int pageIndex in the note list contracts.
         */
        void getHeFans(String type,String userId, String pageIndex);

        void followUser(String watchedUserId);

        void getMyFans(String type,String userId, String pageIndex);

    }
}
