package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab2_IssueHotestContract {

    interface UserActionsListener extends BaseContract.UserActionsListener {
        void getTopicCommunitys(String topicId, String page, String limit);
        /**
         * position is not returned to userOperationSuccess, so the view tracks which item changed.
         */
        void userOperation(String objectid, String page, String limit, String or, boolean isLike, int position);
    }

    interface View extends BaseContract.View {
        void getTopicCommunitysSuccess(PageData<HomeStrategyEntity> data);
        /**
         * Carries no failure detail.
         */
        void getTopicCommunitysError();
        void userOperationSuccess(LikeCollectEntity result);
    }
}
