/*
 * Declares one request for the list of news types, with View callbacks for the returned list and
 * for failure, which carries no error detail.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.model.entity.NewsTypeEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab2_DiscorverSurfaceContract {
    interface UserActionsListener extends BaseContract.UserActionsListener{

        void getNewsTypeList();

    }
    interface View extends BaseContract.View {

        void getNewsTypeListSuccess(List<NewsTypeEntity> newTypeList);

        void getNewsTypeListFailed();

    }
}
