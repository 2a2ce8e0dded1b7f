package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.WorkOrderListEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab3_WorkOrderListContract {

    interface View extends BaseContract.View {

        void getWorkOrdersSuccess(PageData<WorkOrderListEntity> data);

        void getWorkOrdersErr();

        void closeWorkOrderSuccess();
    }

    /**
     * Listing pages by an int. Closing takes a String workNumber and reports no data back.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener {

        void getWorkOrders(int pageIndex);

        void closeWorkOrder(String workNumber);
    }


}
