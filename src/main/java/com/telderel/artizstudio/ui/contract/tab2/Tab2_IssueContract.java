package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.entity.IssueEntity;
import com.telderel.artizstudio.model.entity.IssueTypeEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab2_IssueContract {

    interface UserActionsListener extends BaseContract.UserActionsListener {
        void getTopicTypes();
        /**
         * typeID and keyWord are both Strings. The topic list is not paged, unlike the topic
         * communitys.
         */
        void getTopics(String typeID, String keyWord);
    }

    interface View extends BaseContract.View {
        void getTopicTypesSuccess(List<IssueTypeEntity> data);
        void getTopicsSuccess(List<IssueEntity> data);
    }
}
