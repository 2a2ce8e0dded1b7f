/*
 * Pairs an action that takes a code String with a view callback that receives a String.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.wsloan.base.ui.contract.BaseContract;

/**
 * description: 我的二维码
 */
public interface Tab3_MyEWMContract {

    interface View extends BaseContract.View {

        void activationCodeSuccess(String data);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener {

        void activationCode(String code);

    }


}
