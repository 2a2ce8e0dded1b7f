/*
 * Declares both sides of the community publish screen: the presenter loads an existing post by id
 * for editing and saves a post, and the view is told when each call succeeds. saveNote takes every
 * field as a string and the files as multipart parts, and saveNoteSuccess carries no data.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.entity.PublishContentEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

import okhttp3.MultipartBody;

public interface Tab3_CommunityPublishContract {

    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 获取要编辑的发布内容
         */
        void getNewsDetail(String id);

        /**
         * 保存发布内容
         */
        void saveNote(String noteId, String noteType, String title, String remarks, String topicID, String storeID,
                      String productID, String position, String address, String longitude, String latitude,
                      String cityID, String cityName, String attachs, List<MultipartBody.Part> part);
    }

    interface View extends BaseContract.View {
        /**
         * 获取发布内容成功
         */
        void getNewsDetailSuccess(PublishContentEntity publishContentEntity);

        /**
         * 保存成功
         */
        void saveNoteSuccess();
    }
}
