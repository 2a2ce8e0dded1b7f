/*
 * Declares a single request for the cover story news types, answered by a View callback with the
 * list or by a failure callback without details.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.entity.CoverStoryEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab2_CoverStoryContract {

    interface UserActionsListener extends BaseContract.UserActionsListener{
        void getNewsTypes();
    }

    interface View extends BaseContract.View {

        void getNewsTypesSuccess(List<CoverStoryEntity> data);
        void getNewsTypesFailed();
    }
}
