package com.telderel.artizstudio.ui.contract;

import com.telderel.artizstudio.model.entity.WelcomeEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface WelcomeContract {
    interface UserActionsListener extends BaseContract.UserActionsListener {


        /**
         * ratio is a double passed through as given. The result arrives as a single WelcomeEntity.
         */
        void getBootAdvertisement(double ratio);
    }

    interface View extends BaseContract.View {


        /**
         * 获取启动头图成功
         *
         * @param name
         */
        void getBootAdvertisementSuccess(WelcomeEntity name);

    }

}
