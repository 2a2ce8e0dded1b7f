package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.entity.IssueEntity;
import com.telderel.artizstudio.model.entity.IssueTypeEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab2_IssueContract {

    interface UserActionsListener extends BaseContract.UserActionsListener {
        void getTopicTypes();
        /**
         * Both ids are Strings. The topic list is not paged, unlike the topic communitys.
         */
        void getTopics(String merchantShopId, String topicTypeId);
    }

    interface View extends BaseContract.View {
        void getTopicTypesSuccess(List<IssueTypeEntity> data);
        void getTopicsSuccess(List<IssueEntity> data);
    }
}
