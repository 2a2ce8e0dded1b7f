/*
 * Fetches coupon product types with no arguments; the view receives a plain List of
 * CouponTypeEntity, and no failure callback is declared.
 */
package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.model.entity.CouponTypeEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab0_CouponContract {
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 获取类型
         */
        void getCouponProductTypes();

    }

    interface View extends BaseContract.View {
        /**
         * 获取类型
         */
        void getCouponProductTypesSuccess(List<CouponTypeEntity> types);


    }

}
