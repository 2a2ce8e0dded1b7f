package com.telderel.artizstudio.ui.contract.tab4;

import com.telderel.artizstudio.model.entity.PointsUploadInfoDetailsEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

import okhttp3.MultipartBody;

public interface Tab3_PointsUploadContract {
    interface View extends BaseContract.View{
        void getTaskRecordDetailsSuccess(PointsUploadInfoDetailsEntity entity);
        /**
         * Carries no data back to the view.
         */
        void saveStoreTaskRecordSuccess();

    }
    interface UserActionsListener extends BaseContract.UserActionsListener {

        void getTaskRecordDetails(String id);
        /**
         * The String fields come alongside the multipart image parts, and both travel in the same
         * call.
         */
        void saveStoreTaskRecord(String integralID, String fabulousNum,String activityDate,List<MultipartBody.Part> part);


    }
}
