/*
 * Loads one message's details by a String ID; the single success callback receives the full
 * BaseDTO wrapper around MessageDetailsEntity, and no error callback is declared.
 */
package com.telderel.artizstudio.ui.contract;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.entity.MessageDetailsEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface MessageDetailsContract {

    interface UserActionsListener extends BaseContract.UserActionsListener {
        void getMessageDetail(String messageID);
    }

    interface View extends BaseContract.View {
        void getMessageDetailSuccess(BaseDTO<MessageDetailsEntity> response);
    }
}
