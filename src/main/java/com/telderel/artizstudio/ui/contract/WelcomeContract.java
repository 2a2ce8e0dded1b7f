package com.telderel.artizstudio.ui.contract;

import com.telderel.artizstudio.model.entity.WelcomeEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface WelcomeContract {
    interface UserActionsListener extends BaseContract.UserActionsListener {


        /**
         * proportion is a double passed through as given. The result arrives as a single
         * WelcomeEntity.
         */
        void getBootAdvertisement(double proportion);
    }

    interface View extends BaseContract.View {


        /**
         * 获取启动头图成功
         *
         * @param entity
         */
        void getBootAdvertisementSuccess(WelcomeEntity entity);

    }

}
