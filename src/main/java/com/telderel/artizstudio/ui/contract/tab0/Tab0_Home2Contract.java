/*
 * Gathers six requests: advertisement banner, main data, token refresh, version check,
 * invitation-code activation and unread message count. All but activation take no arguments. Only
 * four actions have a matching View callback; refreshToken and checkVersion have none declared.
 * The unread count keeps its BaseDTO wrapper, while the banner list and main data arrive
 * unwrapped.
 */
package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.entity.AdvertisementEntity;
import com.telderel.artizstudio.model.entity.MainEntity;
import com.telderel.artizstudio.model.entity.MessageCountEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.ArrayList;

public interface Tab0_Home2Contract {
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 加载广告轮播栏
         */
        void loadAdvertisements();

        /**
         * 首页主数据
         */
        void getHomeMain();

        /**
         * 首页刷新Token
         */
        void refreshToken();

        /**
         * 更新版本
         */
        void checkVersion();

        /**
         * Same activation call as in MainContract and InvitationCodeContract; its result comes
         * back through activationCodeSuccess as a String message.
         */
        void activationCode(String code);

        /**
         * 获取未读消息数量
         */
        void getMessageTotal();
    }

    interface View extends BaseContract.View {
        /**
         * 加载广告轮播栏数据回调
         *
         * @param advertisements
         */
        void loadAdvertisementsSuccess(ArrayList<AdvertisementEntity> advertisements);


        /**
         * 首页主数据
         */
        void getHomeMainSuccess(MainEntity mainEntity);


        /**
         * 获取未读消息数量成功
         *
         * @param totalEntity
         */
        void getMessageTotalSuccess(BaseDTO<MessageCountEntity> totalEntity);

        /**
         * 激活邀请码成功
         */
        void activationCodeSuccess(String message);
    }

}
