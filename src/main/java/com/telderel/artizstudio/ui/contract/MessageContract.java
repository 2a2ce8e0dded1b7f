/*
 * Declares paged message loading by an int page and marking messages seen; its callbacks take the
 * whole BaseDTO wrapper rather than unwrapped data.
 */
package com.telderel.artizstudio.ui.contract;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.MessageEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface MessageContract {

    interface UserActionsListener extends BaseContract.UserActionsListener {
        void getMessage(int page);

        /**
         * messageID is a list, so several messages can be sent in one call.
         */
        void seeMessage(List<String> messageID);
    }

    interface View extends BaseContract.View {
        void getMessageSuc(BaseDTO<PageData<MessageEntity>> response);

        /**
         * The error callback gets the same BaseDTO type as the success one, so the view can still
         * read the failed response.
         */
        void getMessageErr(BaseDTO<PageData<MessageEntity>> response);

        void seeMessageSuc(BaseDTO<Boolean> response);
    }
}
