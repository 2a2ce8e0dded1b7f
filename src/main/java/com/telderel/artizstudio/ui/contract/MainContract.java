/*
 * Gathers four actions: fetching a token, registering two vendor device tokens passed as Strings,
 * and activating an invitation code. Each action has one View callback named after it with a
 * Success suffix. The token fetch returns a RongTokenEntity, the two device-token registrations
 * each return a Boolean, and activation returns a String message.
 */
package com.telderel.artizstudio.ui.contract;

import com.telderel.artizstudio.model.entity.RongTokenEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface MainContract {

    interface UserActionsListener extends BaseContract.UserActionsListener {

        /**
         * Token  获取
         */
        void getToken();

        /**
         * OPPO 厂商的 tokenid
         */
        void addOPPODeviceToken(String registId);

        /**
         * 激活邀请码
         * @param code
         */
        void activationCode(String code);

        /**
         * 添加华为厂商的 tokenid
         */
        void addHuaWeiDeviceToken(String deviceToken);

    }

    interface View extends BaseContract.View {

        /**
         * Token获取成功
         */
        void getTokenSuccess(RongTokenEntity tokens);

        /**
         * OPPO 厂商的 tokenid
         */
        void addOPPODeviceTokenSuccess(Boolean aBoolean);

        /**
         * 激活邀请码成功
         */
        void activationCodeSuccess(String message);

        /**
         * 华为厂商tokenid
         */
        void addHuaWeiDeviceTokenSuccess(Boolean aBoolean);

    }

}
