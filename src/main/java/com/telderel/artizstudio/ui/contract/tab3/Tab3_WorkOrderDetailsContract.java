/*
 * Fetches one work order by its workOrderId String. The view receives it as a WorkOrderListEntity
 * inside a BaseDTO, the same entity type that Tab3_WorkOrderListContract pages through.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.entity.WorkOrderListEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * description: 工单详情
 */
public interface Tab3_WorkOrderDetailsContract {

    interface View extends BaseContract.View {

        void workOrderDetailSuccess(BaseDTO<WorkOrderListEntity> data);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener {

        void workOrderDetail(String workOrderId);

    }


}
