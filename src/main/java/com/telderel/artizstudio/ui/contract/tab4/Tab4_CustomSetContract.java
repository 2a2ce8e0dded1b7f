/*
 * Declares two independent requests, a paged work order fetch by int page number and a message
 * total with no arguments. Each has its own success callback in the view.
 */
package com.telderel.artizstudio.ui.contract.tab4;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.MessageCountEntity;
import com.telderel.artizstudio.model.entity.WorkOrderListEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab4_CustomSetContract {

    interface View extends BaseContract.View{

        void getWorkOrdersSuccess(PageData<WorkOrderListEntity> pageData);

        /**
         * Unlike the page callback, this receives the whole BaseDTO typed to MessageCountEntity,
         * not an unwrapped value.
         */
        void getMessageTotalSuccess(BaseDTO<MessageCountEntity> messageCountEntityBaseDTO);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener {

        void getWorkOrders(int pageNo);

        void getMessageTotal();
    }
}
