/*
 * Declares loading one topic's details by topicId and a like or collect action on it, each
 * answered by a View success callback; no failure callbacks are declared.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.entity.IssueDetailsEntity;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab2_IssueSpecificContract {

    interface UserActionsListener extends BaseContract.UserActionsListener {
        void getTopicDetail(String topicId);
        /**
         * position is not returned to userOperationSuccess.
         */
        void userOperation(String userID, String resourceTypeCode, String resourceTypeID, String operationTypeCode, boolean isOperation, int position);
    }

    interface View extends BaseContract.View {
        /**
         * Receives the unwrapped IssueDetailsEntity rather than a BaseDTO.
         */
        void getTopicDetailSuccess(IssueDetailsEntity data);
        void userOperationSuccess(LikeCollectEntity result);
    }
}
