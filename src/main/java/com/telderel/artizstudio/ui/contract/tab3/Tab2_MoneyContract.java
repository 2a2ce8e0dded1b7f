package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.MoneyOrderEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * 现金订单
 */
public interface Tab2_MoneyContract {
    interface View extends BaseContract.View{
        void getUserCashBackOrdersSuccess(PageData<MoneyOrderEntity> dto);
        /**
         * The failure callback carries no details.
         */
        void getUserCashBackOrdersError();
    }

    /**
     * Only pageIndex is sent, with no user id, unlike the other order lists.
     */
    interface UserActionsListener extends BaseContract.UserActionsListener{
        /***
         * 获取用户现金返现订单列表
         * @param pageIndex 页码
         */
        void getUserCashBackOrders(String pageIndex);

    }
}
