/*
 * Pairs one action, activating an invitation code passed as a String, with a view callback that
 * receives a String message on success.
 */
package com.telderel.artizstudio.ui.contract;

import com.wsloan.base.ui.contract.BaseContract;

public interface CenterInvitationCodeContract {
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 激活邀请码
         */
        void activationCode(String inviteCode);

    }

    interface View extends BaseContract.View {
        void activationCodeSuccess(String msg);

    }

}
