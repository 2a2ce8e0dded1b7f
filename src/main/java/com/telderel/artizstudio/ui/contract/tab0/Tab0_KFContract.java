/*
 * Loads work orders page by page with an int page and fetches the unread message count. Work
 * orders come back as an unwrapped PageData of WorkOrderListEntity. The count keeps its BaseDTO
 * wrapper, matching the count callback in Tab0_Home2Contract.
 */
package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.MessageCountEntity;
import com.telderel.artizstudio.model.entity.WorkOrderListEntity;
import com.wsloan.base.ui.contract.BaseContract;

public  interface Tab0_KFContract {

    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 客服信息
         */
        void getWorkOrders(int page);


        void getMessageTotal();


    }

    interface View extends BaseContract.View {
        /**
         * 客服信息
         */
        void getWorkOrdersSuccess(PageData<WorkOrderListEntity> productTypeEntity);

        /**
         * 获取未读消息数量成功
         *
         * @param totalEntity
         */
        void getMessageTotalSuccess(BaseDTO<MessageCountEntity> totalEntity);
    }

}
