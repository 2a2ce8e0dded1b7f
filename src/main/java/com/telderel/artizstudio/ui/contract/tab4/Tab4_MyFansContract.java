package com.telderel.artizstudio.ui.contract.tab4;

import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.FansEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab4_MyFansContract {
    interface View extends BaseContract.View{

        void getHeFansSuccess(PageData<FansEntity> list);

        void getHeFansErr();
        void followUserSuccess();


        void getMyFansSuccess(PageData<FansEntity> list);

        void getMyFansErr();

    }
    interface UserActionsListener extends BaseContract.UserActionsListener {

        /**
         * page and pageSize are Strings here, unlike the int page in the note list contracts.
         */
        void getHeFans(String userId,String page, String pageSize);

        /**
         * The success callback carries no data back to the view.
         */
        void followUser(String followUserId);

        void getMyFans(String userId,String page, String pageSize);

    }
}
