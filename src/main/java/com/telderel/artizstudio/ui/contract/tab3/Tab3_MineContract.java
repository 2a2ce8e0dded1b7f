/*
 * Contract for the profile screen. The listener loads the user's info, calls signIn and uploads an
 * avatar as one multipart part. Each request has its own view callback.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.entity.SignInEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.wsloan.base.ui.contract.BaseContract;

import okhttp3.MultipartBody;

/**
 * 我的
 */
public interface Tab3_MineContract {
    interface View extends BaseContract.View{

        void getMyInfoSuccess(UserInfoEntity entity);
        void signInSuccess(SignInEntity entity);
        /**
         * Only signIn has an error callback here; getMyInfo and updateAvatar report success alone.
         */
        void signInErr();
        void updateAvatarSuccess();
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{

        void getMyInfo();

        //签到
        void signIn();
        void updateAvatar(MultipartBody.Part file);
    }
}
