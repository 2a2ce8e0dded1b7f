/*
 * Pairs a single invitation-code activation call with a view callback that gets back a String
 * message, the same shape as CenterInvitationCodeContract.
 */
package com.telderel.artizstudio.ui.contract;

import com.wsloan.base.ui.contract.BaseContract;

public interface InvitationCodeContract {
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 激活邀请码
         *
         * @param code
         */
        void activationCode(String code);
    }

    interface View extends BaseContract.View {
        /**
         * 激活邀请码成功
         */
        void activationCodeSuccess(String msg);

    }
}
