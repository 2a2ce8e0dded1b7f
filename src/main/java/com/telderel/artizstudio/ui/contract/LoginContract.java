package com.telderel.artizstudio.ui.contract;

import com.telderel.artizstudio.model.entity.RongTokenEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface LoginContract {
    /**
     * isCarUser is a boolean flag sent with the phone and code. Each action has exactly one
     * matching success callback in View.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 登录
         *
         * @param phone    手机号
         * @param code     验证码
         * @param isCarUser 登陆方式
         */
        void postLogin(String phone, String code, boolean isCarUser);

        /**
         * 发送登陆短信验证码
         *
         * @param phone 手机号
         */
        void sendSmsCode(String phone);

        /**
         * Token  获取
         */
        void getToken();

        /**
         * 添加华为厂商的 tokenid
         */
        void addHuaWeiDeviceToken(String token);
    }

    /**
     * sendSmsCodeSuccess carries no data. The Huawei token callback takes a boxed Boolean that the
     * type allows to be null.
     */
    interface View extends BaseContract.View {
        /**
         * 登录成功
         *
         * @param auth
         */
        void postLoginSuccess(UserInfoEntity auth);

        /**
         * 发送短信验证码成功
         */
        void sendSmsCodeSuccess();

        /**
         * Token获取成功
         */
        void getTokenSuccess(RongTokenEntity tokens);

        /**
         * 华为厂商tokenid
         */
        void addHuaWeiDeviceTokenSuccess(Boolean aBoolean);

    }
}
