package com.telderel.artizstudio.ui.contract.tab4;

import com.telderel.artizstudio.model.entity.ServiceProcessEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * Links the service process view with a listener that loads it by mobile number.
 */
public interface Tab4_ServiceProcessContract {
    interface View extends BaseContract.View {

        void getServiceProcessSuccess(ServiceProcessEntity entity);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener {

        /**
         * The result arrives as one ServiceProcessEntity through getServiceProcessSuccess.
         */
        void getServiceProcess(String mobile);


    }
}
