package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.AliVideoEntity;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab0_VideoListContract {

    interface View extends BaseContract.View{

        // 获取 视频列表 成功
        void getVideosSuccess(PageData<AliVideoEntity> pageData);
        // 点赞/收藏 成功
        void userOperationSuccess(LikeCollectEntity result);

    }


    /**
     * position goes into userOperation but is not handed back to userOperationSuccess, so the view
     * must track which item it changed. newsTypeID, newsID and pageIndex are Strings.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener{
        // 获取 视频列表
        void getVideos(String newsTypeID, String newsID, String pageIndex);

        // 点赞/收藏
        void userOperation(String userID, String resourceTypeCode, String resourceTypeID, String operationTypeCode, boolean isOperation, int position);

    }

}
