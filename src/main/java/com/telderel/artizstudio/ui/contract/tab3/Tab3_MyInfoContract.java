package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * description: 我的资料
 */
public interface Tab3_MyInfoContract {

    interface View extends BaseContract.View {

        /**
         * Gets the whole BaseDTO, so the view reads the Boolean result from it.
         */
        void updateUserSuccess(BaseDTO<Boolean> data);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener {

        /**
         * Every profile field, including marryTime, is passed as a String.
         */
        void updateUser(String nikeName,String age, String email, String marryTime, String remark);
    }


}
