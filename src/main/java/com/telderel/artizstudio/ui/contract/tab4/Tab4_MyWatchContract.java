package com.telderel.artizstudio.ui.contract.tab4;

import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.FansEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * Declares the same methods as the fans contract, but as a separate interface.
 */
public interface Tab4_MyWatchContract {
    interface View extends BaseContract.View{

        void getHeFansSuccess(PageData<FansEntity> list);

        void getHeFansErr();
        void followUserSuccess();

        void getMyFansSuccess(PageData<FansEntity> list);

        //用于我自己的列表显示
        void getMyFansErr();

    }
    interface UserActionsListener extends BaseContract.UserActionsListener {

        void getHeFans(String userId,String page, String pageSize);

        /**
         * Named followedUserId here and watchedUserId in the fans contract; Java binds by position,
         * so either name works for implementers.
         */
        void followUser(String followedUserId);

        //用于我自己的列表显示
        void getMyFans(String userId,String page, String pageSize);

    }
}
