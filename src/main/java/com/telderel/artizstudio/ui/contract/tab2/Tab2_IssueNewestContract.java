/*
 * Declares the same requests and callbacks as the hottest-topic contract: a String-paged topic
 * community list with success and error callbacks, and a like or collect action.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab2_IssueNewestContract {

    interface UserActionsListener extends BaseContract.UserActionsListener {
        void getTopicCommunitys(String topicID, String selectType, String pageIndex);
        /**
         * position is not echoed to userOperationSuccess, so the view tracks which item it
         * changed.
         */
        void userOperation(String userID, String resourceTypeCode, String resourceTypeID, String operationTypeCode, boolean isOperation, int position);
    }

    interface View extends BaseContract.View {
        void getTopicCommunitysSuccess(PageData<HomeStrategyEntity> data);
        void getTopicCommunitysError();
        void userOperationSuccess(LikeCollectEntity result);
    }
}
