/*
 * Declares one request taking a mobile String. The view gets either a success callback with no
 * arguments or an error callback that receives the BaseDTO.
 */
package com.telderel.artizstudio.ui.contract.tab4;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab4_CustomerQueryContract {
    interface View extends BaseContract.View{

        void customerRepeatSuccess();

        void customerRepeatErr(BaseDTO baseDTO);

    }
    interface UserActionsListener extends BaseContract.UserActionsListener {

        void customerRepeat(String mobile);

    }
}
