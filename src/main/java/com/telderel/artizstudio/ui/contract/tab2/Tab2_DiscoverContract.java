/*
 * Declares a single request for the message total, answered by one View success callback that
 * receives the full BaseDTO wrapper rather than the bare count.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.entity.MessageCountEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab2_DiscoverContract {


    interface UserActionsListener extends BaseContract.UserActionsListener{
        void getMessageTotal();
    }

    interface View extends BaseContract.View {
        void getMessageTotalSuccess(BaseDTO<MessageCountEntity> data);
    }
}
