package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.entity.SysAttachsEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * description: 个人设置
 */
public interface Tab3_SettingContract {

    interface View extends BaseContract.View {

        void logoutSuccess(Boolean data);
        /**
         * Logout has an error callback. The photo calls report success only.
         */
        void logoutErr();

        //照片管理
        void getUserPhotosSuccess(List<SysAttachsEntity> data);

        void addPhotoSuccess(String data);

        void deletePhotoSuccess();
    }

    interface UserActionsListener extends BaseContract.UserActionsListener {

        void logout();

        //照片管理

        void getUserPhotos();

        /**
         * Photos are uploaded as multipart parts under the given photoId. Deletion goes by
         * photo id.
         */
        void addPhoto(String photoId, List<MultipartBody.Part> part);

        void deletePhoto(String id);
    }


}
